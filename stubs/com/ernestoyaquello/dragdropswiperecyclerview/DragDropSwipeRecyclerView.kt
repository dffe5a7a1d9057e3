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

class DragDropSwipeRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Only vertical dragging exists here; the library's enum also has horizontal and grid
     * orientations.
     */
    enum class ListOrientation {
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING;

        /**
         * Only LEFT and RIGHT here; the library's flags also include UP and DOWN.
         */
        enum class DirectionFlag { LEFT, RIGHT }
    }

    internal val itemLayoutId: Int
    var orientation: ListOrientation? = null
    var dragListener: OnItemDragListener<*>? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DragDropSwipeRecyclerView)
        itemLayoutId = array.getResourceId(R.styleable.DragDropSwipeRecyclerView_item_layout, 0)
        array.recycle()
    }

    /** Rows of this list are never swiped, so every swipe direction is already off. */
    fun disableSwipeDirection(direction: ListOrientation.DirectionFlag) {
    }

    private var dragStart = NO_POSITION

    private val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
            val drag = when (orientation) {
                ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING, null -> ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            // Swipe flags are always 0, so rows never swipe; the library's list allows swiping
            // unless its directions are disabled.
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
