/*
 * Copies an order's remote id, uid, order status and delivery status from an OrderDB into a
 * separate mutable object.
 */
package io.prirerel.pos.domain.data.entities

import io.prirerel.pos.data.db.entities.OrderDB

class OrderUpdateBaseInfoDto(orderDB: OrderDB) {
    var remoteId: Long?
    var uid: String?
    var orderStatus: String?
    var deliveryStatus: String?

    init {
        // The values are read once, at construction, so later changes to the OrderDB fields do not
        // show here.
        remoteId = orderDB.remoteId
        uid = orderDB.uid
        orderStatus = orderDB.orderStatus
        deliveryStatus = orderDB.deliveryStatus
    }
}
