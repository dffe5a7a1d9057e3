/*
 * Feeds a RecyclerView with a mixed list where Int entries are title resources and OrderPreview
 * entries are orders. getItemViewType picks one of three holder kinds per entry,
 * onCreateViewHolder builds it, and onBindViewHolder casts the same entry back to fill it.
 * Selection is one nullable position, compared only when binding ordinary orders, and only those
 * holders get the timer observable.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briraren.enumerated.OrderStatus
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders.DelayedOrderVH
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders.OrderVH
import io.prirerel.pos.ui.presentation.pending_orders.orders_list.view_holders.TitleVH
import io.reactivex.Observable

class OrdersAdapter(
	private val presenter: OrdersAdapterPresenter,
	private val orderItemTimerObservable: Observable<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * RecyclerView receives these constants as ordinal ints, so creation and binding stay
	 * consistent as long as both compare ordinals.
	 */
	private enum class ViewType {
		Order, Title, DelayedOrder
	}
	
	private var ordersAndTitles = arrayListOf<Any>()
	private var selectedOrderPosition: Int? = null
	
	fun setData(ordersAndTitles: List<Any>) {
		this.ordersAndTitles.clear()
		this.ordersAndTitles.addAll(ordersAndTitles)
		notifyDataSetChanged()
	}
	
	
	
	fun setSelectedOrder(orderPosition: Int?) {
		val oldPos = selectedOrderPosition
		selectedOrderPosition = orderPosition
		// Only the previously selected row is redrawn here; a null or negative old position
		// triggers nothing.
		oldPos?.apply { if (this >= 0) notifyItemChanged(oldPos) }
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when {
			viewType == ViewType.Order.ordinal -> OrderVH(parent, orderItemTimerObservable)
			viewType == ViewType.Title.ordinal -> TitleVH(parent)
			else -> DelayedOrderVH(parent)
		}
	}
	
	override fun getItemViewType(position: Int): Int {
		return if (ordersAndTitles[position] is Int) ViewType.Title.ordinal
		else {
			// An order is delayed when its status string equals the DELAYED enum name; an entry
			// that is neither Int nor OrderPreview fails this cast.
			return if (OrderStatus.DELAYED.name == (ordersAndTitles[position] as OrderPreview).status)
				ViewType.DelayedOrder.ordinal
			else ViewType.Order.ordinal
		}
	}
	
	override fun getItemCount(): Int {
		return ordersAndTitles.size
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val viewType = holder.itemViewType
		
		if (viewType == ViewType.Order.ordinal) {
			val order = ordersAndTitles[position] as OrderPreview
			(holder as OrderVH).apply {
				showOrder(order, position, position == selectedOrderPosition, presenter)
			}
		}
		else if (viewType == ViewType.DelayedOrder.ordinal) {
			val order = (ordersAndTitles[position] as OrderPreview)
			(holder as DelayedOrderVH).apply {
				// Delayed rows are always bound as unselected.
				showOrder(order, position, false, presenter)
			}
		}
		else if (viewType == ViewType.Title.ordinal) {
			val titleRes = ordersAndTitles[position]
			(holder as TitleVH).setTitleRes(titleRes as Int)
		}
	}
}
