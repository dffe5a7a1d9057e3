// Stands in for DragDropSwipeRecyclerview (not served by the registry): a list whose rows are reordered by dragging their handle; swipes are off.
package com.ernestoyaquello.dragdropswiperecyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import io.prirerel.pos.R

class DragDropSwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    enum class ListOrientation {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING,
        VERTICAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
        HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING,
        HORIZONTAL_LIST_WITH_UNCONSTRAINED_DRAGGING,
        GRID_LIST_WITH_HORIZONTAL_SWIPING,
        GRID_LIST_WITH_VERTICAL_SWIPING;

        enum class DirectionFlag { LEFT, RIGHT, UP, DOWN }
    }

    var itemLayoutId: Int = 0
    var orientation: ListOrientation? = null
    var dragListener: OnItemDragListener<*>? = null
    private val disabledSwipeDirections = mutableSetOf<ListOrientation.DirectionFlag>()

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DragDropSwipeRecyclerView)
        itemLayoutId = array.getResourceId(R.styleable.DragDropSwipeRecyclerView_item_layout, 0)
        array.recycle()
    }

    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
        disabledSwipeDirections.add(direction)
    }

    private var dragStart = NO_POSITION

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val drag = when (orientation) {
                ListOrientation.HORIZONTAL_LIST_WITH_HORIZONTAL_DRAGGING -> ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING, null -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
                else -> ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            }
            return makeMovementFlags(drag, 0)
        }

        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: ViewHolder, target: ViewHolder): Boolean {
            val adapter = adapter as? DragDropSwipeAdapter<*, *> ?: return false
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            if (dragStart == NO_POSITION) dragStart = from
            adapter.moveItem(from, to)
            @Suppress("UNCHECKED_CAST")
            (dragListener as OnItemDragListener<Any?>?)?.onItemDragged(from, to, adapter.itemAt(to))
            return true
        }

        override fun onSwiped(viewHolder: ViewHolder, direction: Int) {}

        override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            val adapter = adapter as? DragDropSwipeAdapter<*, *> ?: return
            val position = viewHolder.adapterPosition
            if (dragStart != NO_POSITION && position != NO_POSITION) {
                @Suppress("UNCHECKED_CAST")
                (dragListener as OnItemDragListener<Any?>?)?.onItemDropped(dragStart, position, adapter.itemAt(position))
            }
            dragStart = NO_POSITION
        }
    })

    init {
        touchHelper.attachToRecyclerView(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onChildAttachedToWindow(child: android.view.View) {
        super.onChildAttachedToWindow(child)
        val holder = getChildViewHolder(child)
        val adapter = adapter as? DragDropSwipeAdapter<*, *> ?: return
        adapter.dragHandle(holder)?.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper.startDrag(holder)
            false
        }
    }
}
