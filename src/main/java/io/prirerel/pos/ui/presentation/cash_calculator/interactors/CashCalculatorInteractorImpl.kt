/*
 * Builds the cash calculator's denomination list from the currency of the merchant stored in
 * shared preferences. Both public methods read the stored merchant JSON through the injected
 * SharedPrefs and parse it into MerchantDto with Gson. To reach that Gson instance they cast
 * SharedPrefs to SharedPrefsImpl. getInitialPaymentItems maps the currency to a fixed list of
 * PaymentItem entries, each with a count of 0. It wraps the list in a Single that subscribes on
 * the io scheduler and delivers on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.interactors

import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.ui.presentation.cash_calculator.entities.PaymentItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.LinkedList

class CashCalculatorInteractorImpl : CashCalculatorInteractor {

    /**
     * Resolved lazily through Koin, so a SharedPrefs binding must be registered before either
     * method first runs.
     */
    private val sharedPrefs: SharedPrefs by inject()

    override fun getCurrency(): String? {
        // The cast throws ClassCastException if Koin supplies any other SharedPrefs
        // implementation.
        val prefs = sharedPrefs as SharedPrefsImpl
        // Gson returns null for a null or empty string, so a missing merchant yields null here; a
        // merchant without a currency also yields null.
        return prefs.gson.fromJson(prefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)?.currency
    }

    override fun getInitialPaymentItems(): Single<List<PaymentItem>> {
        val prefs = sharedPrefs as SharedPrefsImpl
        val merchantDto = prefs.gson.fromJson(prefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
        // A missing merchant or currency becomes an empty string, which matches no named case
        // below and takes the else list.
        val currency = merchantDto?.currency ?: ""
        // The list is built right away, on the thread that calls this method; subscribeOn only
        // moves the subscription, and observeOn delivers the result on the main thread.
        return Single.just(getPaymentItemsForCurrency(currency))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Builds a new list on each call, so counts changed on one call's items never carry over to
     * the next call. The order of adds is the order of the result. A title is kept apart from the
     * value, so a note and a coin can share one: 1 and 0.01 are both titled "1".
     */
    private fun getPaymentItemsForCurrency(currency: String): List<PaymentItem> {
        val data = LinkedList<PaymentItem>()

        // Matching is exact and case-sensitive on the whole code string.
        when (currency) {
            "USD" -> {
                // Notes and coins alternate in pairs: 1 then 0.01, 2 then 0.02, and on through 10
                // then 0.1.
                data.add(PaymentItem(BigDecimal("1"), "1"))
                data.add(PaymentItem(BigDecimal("0.01"), "1"))

                data.add(PaymentItem(BigDecimal("2"), "2"))
                data.add(PaymentItem(BigDecimal("0.02"), "2"))

                data.add(PaymentItem(BigDecimal("5"), "5"))
                data.add(PaymentItem(BigDecimal("0.05"), "5"))

                data.add(PaymentItem(BigDecimal("10"), "10"))
                data.add(PaymentItem(BigDecimal("0.1"), "10"))

                data.add(PaymentItem(BigDecimal("20"), "20"))
                // The pairing breaks here: 0.25 is titled "25", and notes 20, 50 and 100 follow,
                // for 13 items in total.
                data.add(PaymentItem(BigDecimal("0.25"), "25"))
                data.add(PaymentItem(BigDecimal("50"), "50"))
                data.add(PaymentItem(BigDecimal("0.5"), "50"))
                data.add(PaymentItem(BigDecimal("100"), "100"))
            }
            "UAH" -> {
                // UAH pairs 1 with 0.1, 2 with 0.25 and 5 with 0.5, then lists notes only up to
                // 1000, for 13 items.
                data.add(PaymentItem(BigDecimal("1"), "1"))
                data.add(PaymentItem(BigDecimal("0.1"), "10"))

                data.add(PaymentItem(BigDecimal("2"), "2"))
                data.add(PaymentItem(BigDecimal("0.25"), "25"))

                data.add(PaymentItem(BigDecimal("5"), "5"))
                data.add(PaymentItem(BigDecimal("0.5"), "50"))

                data.add(PaymentItem(BigDecimal("10"), "10"))

                data.add(PaymentItem(BigDecimal("20"), "20"))

                data.add(PaymentItem(BigDecimal("50"), "50"))
                data.add(PaymentItem(BigDecimal("100"), "100"))

                data.add(PaymentItem(BigDecimal("200"), "200"))
                data.add(PaymentItem(BigDecimal("500"), "500"))
                data.add(PaymentItem(BigDecimal("1000"), "1000"))
            }
            "RM" -> {
                // RM gives 11 items: coins 0.01, 0.05, 0.1, 0.2 and 0.5, and notes 1, 2, 5, 10, 50
                // and 100, with no 20.
                data.add(PaymentItem(BigDecimal("1"), "1"))
                data.add(PaymentItem(BigDecimal("0.01"), "1"))

                data.add(PaymentItem(BigDecimal("2"), "2"))
                data.add(PaymentItem(BigDecimal("0.05"), "5"))

                data.add(PaymentItem(BigDecimal("5"), "5"))
                data.add(PaymentItem(BigDecimal("0.1"), "10"))

                data.add(PaymentItem(BigDecimal("10"), "10"))
                data.add(PaymentItem(BigDecimal("0.2"), "20"))


                data.add(PaymentItem(BigDecimal("50"), "50"))
                data.add(PaymentItem(BigDecimal("0.5"), "50"))

                data.add(PaymentItem(BigDecimal("100"), "100"))
            }
            else -> {
                // The fallback repeats the 13 USD items and adds 200 and 500, for 15 in total.
                data.add(PaymentItem(BigDecimal("1"), "1"))
                data.add(PaymentItem(BigDecimal("0.01"), "1"))

                data.add(PaymentItem(BigDecimal("2"), "2"))
                data.add(PaymentItem(BigDecimal("0.02"), "2"))

                data.add(PaymentItem(BigDecimal("5"), "5"))
                data.add(PaymentItem(BigDecimal("0.05"), "5"))

                data.add(PaymentItem(BigDecimal("10"), "10"))
                data.add(PaymentItem(BigDecimal("0.1"), "10"))

                data.add(PaymentItem(BigDecimal("20"), "20"))
                data.add(PaymentItem(BigDecimal("0.25"), "25"))
                data.add(PaymentItem(BigDecimal("50"), "50"))
                data.add(PaymentItem(BigDecimal("0.5"), "50"))
                data.add(PaymentItem(BigDecimal("100"), "100"))
                data.add(PaymentItem(BigDecimal("200"), "200"))
                data.add(PaymentItem(BigDecimal("500"), "500"))
            }
        }
        return data
    }

}
