/*
 * Callback by which a property row reports a changed, possibly null, OrderItemPropertyDB.
 */
package io.prirerel.pos.ui.presentation.orderitem.adapters

import io.prirerel.pos.data.db.entities.OrderItemPropertyDB

interface OnItemClickListener {

    fun onPropertyUpdated(orderItemPropertyDB: OrderItemPropertyDB?)

}
