/*
 * A two-option selector whose left and right views act as a pair. A click selects that side,
 * deselects the other, then notifies the listener. Labels come from XML attributes, and the
 * selection can also be set or read in code.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.view_selector.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_selector, this)
        leftView.setOnSafeClickListener {
            selectItem(SelectableItem.LEFT)
            onItemSelectedListener?.onItemSelected(SelectableItem.LEFT)
        }
        rightView.setOnSafeClickListener {
            selectItem(SelectableItem.RIGHT)
            onItemSelectedListener?.onItemSelected(SelectableItem.RIGHT)
        }

        // Indexes 0 and 1 hold the left and right label resources; an id of 0 leaves the layout's
        // own text.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorView)
        val leftRes = typedArray.getResourceId(0, 0)
        if (!(leftRes == 0)) {
            leftView.setText(leftRes)
        }
        val rightRes = typedArray.getResourceId(1, 0)
        if (!(rightRes == 0)) {
            rightView.setText(rightRes)
        }
    }

    var onItemSelectedListener: OnItemSelectedListener? = null

    fun selectItem(item: SelectableItem) {
        leftView.isSelected = SelectableItem.LEFT == item
        rightView.isSelected = SelectableItem.RIGHT == item
    }

    /**
     * Returns RIGHT whenever the left view is not selected, including before any selection was
     * made.
     */
    fun getSelectedItem(): SelectableItem {
        return if (leftView.isSelected) {
            SelectableItem.LEFT
        } else {
            SelectableItem.RIGHT
        }
    }
}
