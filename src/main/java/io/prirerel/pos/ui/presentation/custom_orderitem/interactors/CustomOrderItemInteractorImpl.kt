/*
 * Supplies the custom order item screen with tax settings and error message resources taken from
 * stored preferences. The merchant record is parsed from JSON once at construction, while the
 * tax-inclusive flag is read from preferences again on every call.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem.interactors

import com.briraren.mpos.dto.merchant.MerchantDto

import io.prirerel.pos.R
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl

import java.math.BigDecimal
import java.math.RoundingMode

import org.koin.core.component.inject

class CustomOrderItemInteractorImpl : CustomOrderItemInteractor {

    /**
     * Resolved lazily through Koin, but init reads it, so a SharedPrefs binding must exist when
     * this class is constructed.
     */
    private val sharedPrefs: SharedPrefs by inject()

    private var merchantDto: MerchantDto? = null

    init {
        // The cast requires the injected SharedPrefs to be a SharedPrefsImpl, whose Gson and raw
        // string getter are used; any other implementation throws ClassCastException here.
        val prefsImpl = sharedPrefs as SharedPrefsImpl
        this.merchantDto = prefsImpl.gson.fromJson(prefsImpl.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
    }

    override fun taxInclusivePrice(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_TAX_INCLUSIVE_PRICES.name)
    }

    override fun getTax(): String {
        // A null merchant, a null tax or a blank tax all give "0.00" (zero at scale 2); otherwise
        // the stored text is returned as is, neither parsed nor rounded.
        return if (merchantDto?.turnoverTax.isNullOrBlank()){
            BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        } else {
            merchantDto?.turnoverTax!!
        }
    }

    override val providePriceErrorMessageRes: Int
        get() = R.string.enter_price

    override val provideNameErrorMessageRes: Int
        get() = R.string.enter_name
}
