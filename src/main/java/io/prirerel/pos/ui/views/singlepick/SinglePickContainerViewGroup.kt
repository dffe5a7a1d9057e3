/*
 * Shows one selectable text view per item in a flow layout and keeps at most one of them selected.
 * setPickableItems replaces the data, rebuilds every child in the same order, and can preselect
 * one child. A click selects that child and reports the item id to onItemPickListener.
 * getSelectedPickableItem finds the selected child and returns the data entry at the same index.
 */
package io.prirerel.pos.ui.views.singlepick

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.google.android.flexbox.FlexboxLayout
import com.nex3z.flowlayout.FlowLayout

class SinglePickContainerViewGroup : FlowLayout {
    private val data = ArrayList<PickableItem>()
    var onItemPickListener: OnItemPickListener? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    fun setPickableItems(pickableItems: List<PickableItem>?, pickedItemIndex: Int = -1) {
        data.clear()
        pickableItems?.let { data.addAll(it) }
        drawData()
        // The default of -1, or any index past the last child, leaves nothing selected, and
        // preselection never calls the listener.
        if (pickedItemIndex in 0 until childCount) {
            selectChildView(getChildAt(pickedItemIndex))
        }
    }

    private fun drawData() {
        removeAllViews()
        data.forEach { addView(getSinglePickItemView(it)) }
    }

    private fun getSinglePickItemView(item: PickableItem): View {
        val itemView = SinglePickRoundRobotoRegularTextView(context).apply {
            layoutParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
            tag = item.id
            text = item.title
        }



        // Clearing the selection first and then reporting means the listener sees at most one
        // selected child, and it may get a null id.
        itemView.setOnClickListener { view ->

            selectChildView(itemView)
            onItemPickListener?.onItemPicked(item.id)
        }
        return itemView
    }

    private fun selectChildView(view: View) {
        (0 until childCount).forEach { index ->
            getChildAt(index).isSelected = false
        }
        view.isSelected = true
    }

    fun getSelectedPickableItem(): PickableItem? {
        (0 until childCount).forEach { index ->
            getChildAt(index).apply {
                // A child's index matches its data index only because drawData adds one child per
                // item, in data order.
                if (isSelected) return data[index]
            }
        }
        return null
    }

    companion object {
        data class PickableItem(val id: String?, val title: String?)

        interface OnItemPickListener {
            fun onItemPicked(id: String?)
        }
    }
}
