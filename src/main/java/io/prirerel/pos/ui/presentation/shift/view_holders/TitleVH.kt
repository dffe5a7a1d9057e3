/*
 * Holder for Title rows, using the shift_title layout. showData writes the title, then shows or
 * hides the value and divider, then sets the tap handler. A recycled holder can carry the last
 * row's visibility and listener, so each bind sets every one of them again.
 */
package io.prirerel.pos.ui.presentation.shift.view_holders

import android.view.View
import android.view.ViewGroup
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.views.RobotoLightTextView

class TitleVH(private val onContentClickListener: OnContentClickListener, parentView: ViewGroup) :
    BaseDataVH(onContentClickListener, parentView, R.layout.shift_title) {

    override fun showData(shiftData: ShiftData) {
        itemView.findViewById<RobotoLightTextView>(R.id.titleView).text = shiftData.title
        handleValue(shiftData)
        handleClickability(shiftData)
    }

    private fun handleValue(shiftData: ShiftData) {
        // An empty value hides the value and the divider. INVISIBLE rather than GONE keeps the
        // layout's spacing.
        if (shiftData.value.isNullOrEmpty()) {
            itemView.findViewById<RobotoLightTextView>(R.id.valueView).visibility = View.INVISIBLE
            itemView.findViewById<RobotoLightTextView>(R.id.dividerView).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<RobotoLightTextView>(R.id.valueView).text = shiftData.value
            // The value and divider are shown again in case a previous row on this holder hid
            // them.
            itemView.findViewById<RobotoLightTextView>(R.id.valueView).visibility = View.VISIBLE
            itemView.findViewById<RobotoLightTextView>(R.id.dividerView).visibility = View.VISIBLE
        }
    }

    /**
     * The listener is set again on each bind for the current row. It calls back only when
     * clickableValue is true.
     */
    private fun handleClickability(shiftData: ShiftData) {
        itemView.findViewById<RobotoLightTextView>(R.id.valueView)
            .setOnClickListener {
                if (shiftData.clickableValue)
                    onContentClickListener.onContentClicked(shiftData)
            }
    }
}
