/*
 * Holds one payment of an order as decimal strings and converts it to and from the server
 * PaymentDto, the kitchen-display PaymentKDS and the printer DTO. The DTO and KDS constructors
 * rebuild inputCash, the cash handed over, as amount plus change. getChange later derives change
 * back as inputCash minus amount, so the change survives a round trip. Amounts are parsed with
 * BigDecimal on each call, so any non-null amount, cash or change string must be numeric or a
 * NumberFormatException is thrown. A non-blank transactionId marks the payment as confirmed.
 */
package io.prirerel.pos.ui.entities

import com.briraren.mpos.dto.order.payment.PaymentDto
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response
import io.prirerel.kds_schema.order.PaymentKDS
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.getCurrencySymbol
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Constructing any instance reads the rounding-mode preference through the injected SharedPrefs,
 * so Koin must be started before the first Payment is created.
 */
class Payment : KoinComponent {
    constructor(paymentMethod: String?, paymentAmount: String?) {
        this.paymentMethod = paymentMethod
        this.paymentAmount = paymentAmount
    }

    constructor(paymentMethod: String?, paymentAmount: String?, transactionId: String?) {
        this.paymentMethod = paymentMethod
        this.paymentAmount = paymentAmount
        this.transactionId = transactionId
    }

    /**
     * Property initializers run before this body, so their null defaults do not overwrite the
     * values set here.
     */
    constructor(paymentDto: PaymentDto) {
        voucher = Voucher(paymentDto.voucherCode, paymentDto.voucherName)
        paymentMethod = paymentDto.paymentMethod
        paymentAmount = paymentDto.paymentAmount

        if (paymentDto.changeAmount != null && ZERO != BigDecimal(paymentDto.changeAmount) && paymentAmount != null) {
            // Example: amount "12.50" and change "7.5" give inputCash "20.00", and getChange later
            // returns "7.50".
            inputCash = BigDecimal(paymentAmount).add(BigDecimal(paymentDto.changeAmount))
                .setScale(2, RoundingMode.HALF_UP).toString()
        }
        transactionId = paymentDto.transactionId
    }

    constructor(paymentKDS: PaymentKDS) {
        // PaymentKDS carries no voucher name, so the rebuilt voucher has only a code.
        voucher = Voucher(paymentKDS.voucherCode, null)
        paymentMethod = paymentKDS.paymentMethod
        paymentAmount = paymentKDS.paymentAmount

        if (paymentKDS.changeAmount != null && ZERO != BigDecimal(paymentKDS.changeAmount) && paymentAmount != null) {
            inputCash = BigDecimal(paymentAmount).add(BigDecimal(paymentKDS.changeAmount))
                .setScale(2, RoundingMode.HALF_UP).toString()
        }
        transactionId = paymentKDS.transactionId
    }

    private val sharedPrefs: SharedPrefs by inject()
    private val roundingMode: String? =
        sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_ROUNDING_MODE.name)

    var paymentMethod: String? = null
    var paymentAmount: String? = null
    var inputCash: String? = null
    var voucher: Voucher? = null
    var transactionId: String? = null
    var rounding: String? = null
    var paymentTerminalResponseData: Response? = null

    /**
     * Any non-blank id counts, including the marker string written by confirmTransaction.
     */
    fun confirmed() = transactionId.isNullOrBlank().not()
    fun confirmTransaction() {
        this.transactionId = "confirmed"
    }

    fun canBeSentToServer(): Boolean {
        // compareTo ignores scale, so "0", "0.00" and a null amount all return false; PaymentInfo
        // uses this to drop zero payments before sending them to the server.
        return ZERO.compareTo(BigDecimal(paymentAmount ?: "0.0")) != 0
    }

    /**
     * Prefers the cash handed over, so a cash payment of 12.50 with inputCash 20.00 shows "20.00";
     * otherwise it shows the amount, with null shown as "0.00".
     */
    fun getAmountToShow(): String {
        val ret = if (inputCash != null) {
            BigDecimal(inputCash).setScale(2, RoundingMode.HALF_UP).toString()
        } else {
            BigDecimal(paymentAmount ?: "0").setScale(2, RoundingMode.HALF_UP)
        }
        return "$ret"
    }

    fun getFormattedAmountToShow(currencyCode: String): String {
        val ret = if (inputCash != null) {
            BigDecimal(inputCash).setScale(2, RoundingMode.HALF_UP).toString()
        } else {
            BigDecimal(paymentAmount ?: "0").setScale(2, RoundingMode.HALF_UP)
        }
        return "${currencyCode.getCurrencySymbol()} $ret"
    }

    fun getFormattedChange(currencyCode: String): String {
        return "${currencyCode.getCurrencySymbol()} ${getChange()}"
    }

    /**
     * Returns "0.00" unless both inputCash and amount are set; for example, 20.00 minus 12.50
     * gives "7.50".
     */
    fun getChange(): String {
        return if (inputCash != null && paymentAmount != null) {
            BigDecimal(inputCash)
                .subtract(BigDecimal(paymentAmount))
                .setScale(2, RoundingMode.HALF_UP).toString()
        } else {
            ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        }
    }

    fun hasChange(): Boolean {
        // Only a method equal to Cash's display name qualifies, so other methods never report
        // change even when inputCash is set.
        return (PaymentMethod.Cash.displayName == paymentMethod && inputCash != null && paymentAmount != null)
    }

    /**
     * Always sends getChange, which is "0.00" when no cash was entered, whereas buildPaymentKDS
     * sends null unless hasChange is true.
     */
    fun buildPaymentDto(): PaymentDto {
        return PaymentDto(
            paymentMethod,
            paymentAmount,
            voucher?.code,
            voucher?.name,
            transactionId,
            getChange()
        )
    }

    fun buildPrinterPaymentDto(): com.briraren.somaprinterssdk.entities.PaymentDto {
        return com.briraren.somaprinterssdk.entities.PaymentDto(
            this.paymentMethod,
            BigDecimal(if (this.paymentAmount.isNullOrBlank()) "0.00" else this.paymentAmount).setScale(2, RoundingMode.HALF_UP)
                .toString(),
            this.getChange(),
            this.transactionId.isNullOrEmpty().not(),
            this.transactionId,
            this.paymentTerminalResponseData
        )
    }

    fun buildPaymentKDS(): PaymentKDS {
        return PaymentKDS(
            paymentMethod,
            paymentAmount,
            if (hasChange()) getChange() else null,
            voucher?.code,
            transactionId
        )
    }
}
