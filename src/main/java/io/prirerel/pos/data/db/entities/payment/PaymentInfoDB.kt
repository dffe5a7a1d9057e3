/*
 * Realm record that groups payments under one id and a customer. It converts to and from the Room
 * entity, the UI PaymentInfo and the PaymentInfoDto. Each direction maps the payment list one
 * element at a time through PaymentDB's constructors or builders, so PaymentDB decides how each
 * payment's fields carry over.
 */
package io.prirerel.pos.data.db.entities.payment

import com.briraren.mpos.dto.order.payment.PaymentInfoDto
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.order.PaymentInfoRoom
import io.prirerel.pos.ui.entities.PaymentInfo
import io.realm.RealmList
import io.realm.RealmObject

open class PaymentInfoDB() : RealmObject() {

    var id: Long = 0
    var payments: RealmList<PaymentDB>? = null
    var customerId: Long = 0

    constructor(paymentInfoRoom: PaymentInfoRoom) : this() {
        id = paymentInfoRoom.id
        customerId = paymentInfoRoom.customerId
        payments = paymentInfoRoom.payments?.map { PaymentDB(paymentRoom = it) }.getRealmList()
    }

    /**
     * The stored customerId comes from the argument; paymentInfo's own customerId is not read
     * here.
     */
    constructor(paymentInfo: PaymentInfo, customerId: Long) : this() {
        id = paymentInfo.id
        payments = paymentInfo.payment?.map { PaymentDB(it) }.getRealmList()
        this.customerId = customerId
    }

    constructor(paymentInfo: PaymentInfoDto) : this() {
        id = paymentInfo.id
        payments = paymentInfo.payment?.map { PaymentDB(it) }.getRealmList()
        customerId = paymentInfo.customerId
    }

    /**
     * A null payments list yields a PaymentInfo whose payment is null rather than empty.
     */
    fun buildPaymentInfo(): PaymentInfo =
        PaymentInfo(
            id = id,
            customerId = customerId,
            payment = payments?.map { it.buildPayment() }
        )

    fun buildPaymentInfoRoom(): PaymentInfoRoom =
        PaymentInfoRoom().apply {
            id = this@PaymentInfoDB.id
            customerId = this@PaymentInfoDB.customerId
            payments = this@PaymentInfoDB.payments?.map { it.buildPaymentRoom() }
        }
}
