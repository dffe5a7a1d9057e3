/*
 * Realm record of one payment, converted between the Room entity, the UI Payment and the transfer
 * PaymentDto. Amounts stay as strings throughout. The Room and transfer constructors copy fields
 * as they are, while the UI one keeps change only when the payment reports it. buildPayment and
 * buildPaymentRoom convert back, and the first also rebuilds the voucher and the cash handed over.
 */
package io.prirerel.pos.data.db.entities.payment

import com.briraren.mpos.dto.order.payment.PaymentDto
import io.prirerel.pos.data.db.room.entities.order.PaymentRoom
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.entities.Voucher
import io.realm.RealmObject
import java.math.BigDecimal

open class PaymentDB() : RealmObject() {

    var paymentMethod: String? = null
    var paymentAmount: String? = null
    var changeAmount: String? = null
    var voucherCode: String? = null
    var voucherName: String? = null
    var transactionId: String? = null

    constructor(paymentRoom: PaymentRoom) : this() {
        paymentMethod = paymentRoom.paymentMethod
        paymentAmount = paymentRoom.paymentAmount
        changeAmount = paymentRoom.changeAmount
        voucherCode = paymentRoom.voucherCode
        voucherName = paymentRoom.voucherName
        transactionId = paymentRoom.transactionId
    }

    constructor(payment: Payment) : this() {
        paymentMethod = payment.paymentMethod
        paymentAmount = payment.paymentAmount
        // With no change this stays null, so buildPayment later leaves inputCash unset for this
        // payment.
        changeAmount = if (payment.hasChange()) payment.getChange() else null
        voucherCode = payment.voucher?.code
        voucherName = payment.voucher?.name
        transactionId = payment.transactionId
    }

    constructor(payment: PaymentDto) : this() {
        paymentMethod = payment.paymentMethod
        paymentAmount = payment.paymentAmount
        changeAmount = payment.changeAmount
        voucherCode = payment.voucherCode
        voucherName = payment.voucherName
        transactionId = payment.transactionId
    }

    fun buildPayment(): Payment {
        return Payment(
            paymentMethod = paymentMethod,
            paymentAmount = paymentAmount,
            transactionId = transactionId
        ).apply {
            // A voucher is rebuilt only from a stored code, so a name saved without a code is
            // dropped.
            if (this@PaymentDB.voucherCode != null) {
                voucher = Voucher(
                    code = this@PaymentDB.voucherCode,
                    name = this@PaymentDB.voucherName
                )
            }
            // For cash payments with stored change, the cash handed over is rebuilt as paid plus
            // change. For example, "20.00" paid with "5.00" change gives inputCash "25.00". Both
            // strings must parse as decimals, or the BigDecimal constructor throws.
            if (this@PaymentDB.changeAmount != null && !BigDecimal.ZERO.equals(this@PaymentDB.changeAmount) && PaymentMethod.Cash.name == this@PaymentDB.paymentMethod) {
                inputCash = BigDecimal(this@PaymentDB.paymentAmount).plus(BigDecimal(this@PaymentDB.changeAmount)).toString()
            }
        }
    }

    /**
     * Copies every field as it is, with no parsing, so this direction cannot fail on malformed
     * amounts.
     */
    fun buildPaymentRoom(): PaymentRoom {
        return PaymentRoom().apply {
            paymentMethod = this@PaymentDB.paymentMethod
            paymentAmount = this@PaymentDB.paymentAmount
            changeAmount = this@PaymentDB.changeAmount
            voucherCode = this@PaymentDB.voucherCode
            voucherName = this@PaymentDB.voucherName
            transactionId = this@PaymentDB.transactionId
        }
    }
}
