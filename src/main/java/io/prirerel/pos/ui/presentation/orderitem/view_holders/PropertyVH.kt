/*
 * Base view holder for order-item property rows; each subclass renders one OrderItemPropertyDB and
 * reports changes through the given OnItemClickListener.
 */
package io.prirerel.pos.ui.presentation.orderitem.view_holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.OrderItemPropertyDB
import io.prirerel.pos.ui.presentation.orderitem.adapters.OnItemClickListener

abstract class PropertyVH(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun showOrderItemProperty(orderItemPropertyDB: OrderItemPropertyDB, onItemClickListener: OnItemClickListener)
}
