/*
 * Holds one payment as nullable strings: method, amount, change, voucher and transaction details.
 */
package io.prirerel.pos.data.db.room.entities.order

class PaymentRoom {
    var paymentMethod: String? = null
    var paymentAmount: String? = null
    var changeAmount: String? = null
    var voucherCode: String? = null
    var voucherName: String? = null
    var transactionId: String? = null
}
