// Stands in for DragDropSwipeRecyclerview (not served by the registry): a list adapter whose rows come from the list's item layout and can be moved by dragging.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Of user gestures only dragging is supported, through moveItem and dragHandle; the library's
 * adapter also handles swiping rows away and takes an initial list in its constructor.
 */
abstract class DragDropSwipeAdapter<T, U : DragDropSwipeAdapter.ViewHolder> : RecyclerView.Adapter<U>() {

    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val items = mutableListOf<T>()

    var dataSet: List<T>
        get() = items.toList()
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    protected abstract fun getViewHolder(itemView: View): U

    protected abstract fun getViewToTouchToStartDraggingItem(item: T, viewHolder: U, position: Int): View?

    protected abstract fun onBindViewHolder(item: T, viewHolder: U, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U {
        val layoutId = (parent as DragDropSwipeRecyclerView).itemLayoutId
        return getViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    override fun onBindViewHolder(holder: U, position: Int) {
        onBindViewHolder(items[position], holder, position)
    }

    override fun getItemCount(): Int = items.size

    internal fun itemAt(position: Int): T = items[position]

    internal fun moveItem(from: Int, to: Int) {
        items.add(to, items.removeAt(from))
        notifyItemMoved(from, to)
    }

    internal fun dragHandle(viewHolder: RecyclerView.ViewHolder): View? {
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return null
        @Suppress("UNCHECKED_CAST")
        return getViewToTouchToStartDraggingItem(items[position], viewHolder as U, position)
    }
}
