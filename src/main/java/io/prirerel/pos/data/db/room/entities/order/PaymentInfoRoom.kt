/*
 * Groups PaymentRoom entries under an id and customerId, both defaulting to 0.
 */
package io.prirerel.pos.data.db.room.entities.order

class PaymentInfoRoom {
    var id: Long = 0
    var payments: List<PaymentRoom>? = null
    var customerId: Long = 0
}
