/*
 * Takes the fields of an OrderRoom that a list row needs, reading each one once in the
 * constructor, so later reassignments on that OrderRoom are not seen here. The timing and curbside
 * fields can be changed afterwards. The customer and table are not taken from the order at all:
 * they stay null until a caller assigns them.
 */
package io.prirerel.pos.ui.presentation.pending_orders.entities

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.room.entities.order.OrderRoom
import io.prirerel.pos.ui.entities.Customer

class OrderPreview(order: OrderRoom) {
    val uid: String? = order.uid
    val businessDayNumber: Long? = order.businessDayNumber
    val customerPhoneNumber: String? = order.selfServiceUserMobile
    val customerId: Long? = order.customerId
    val tableId: Long? = order.tableId
    val orderType: String? = order.orderType
    val formattedTotal: String? = order.formattedTotal
    val paid: Boolean = order.paid
    val status: String? = order.orderStatus
    val firstTimer: Boolean = order.firstTimer
    val deliveryStatus: String? = order.deliveryStatus
    val deliveryRiderUsername: String? = order.deliveryRiderUsername
    val lastActionUsername: String? = order.lastActionUsername
    var createdTimestamp: Long? = order.createdTimestamp
    var delayedForUtcTimestamp: Long = order.delayedForUtcTimestamp
    var curbsideDinerInPlace: Boolean = order.curbsideDinerInPlace
    var curbsideOrder: Boolean = order.curbside
    var curbsideSlot: String? = order.curbsidePickupSlot


    /**
     * Stays null unless a caller assigns it; nothing in this class fills it from customerId.
     */
    var customer: Customer? = null

    /**
     * Stays null unless a caller assigns it; nothing in this class fills it from tableId.
     */
    var tableDB: TableDB? = null
}
