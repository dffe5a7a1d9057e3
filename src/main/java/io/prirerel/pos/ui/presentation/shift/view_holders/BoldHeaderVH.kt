/*
 * Holder for BoldHeader rows, using the shift_boldheader layout. showData sets the title, then
 * shows or hides the value and divider, then resets the tap handler. Holders are recycled, so
 * every bind must set both visibility states and a new listener. Otherwise a view would keep the
 * previous row's state.
 */
package io.prirerel.pos.ui.presentation.shift.view_holders

import android.view.View
import android.view.ViewGroup
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.views.RobotoBoldTextView

class BoldHeaderVH(private val onContentClickListener: OnContentClickListener, parentView: ViewGroup) :
    BaseDataVH(onContentClickListener, parentView, R.layout.shift_boldheader) {

    override fun showData(shiftData: ShiftData) {
        itemView.findViewById<RobotoBoldTextView>(R.id.titleView).text = shiftData.title
        handleValue(shiftData)
        handleClickability(shiftData)
    }

    private fun handleValue(shiftData: ShiftData) {
        // An empty value hides the value and the divider. INVISIBLE keeps their space, so row
        // height stays the same.
        if (shiftData.value.isNullOrEmpty()) {
            itemView.findViewById<RobotoBoldTextView>(R.id.valueView).visibility = View.INVISIBLE
            itemView.findViewById<RobotoBoldTextView>(R.id.dividerView).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<RobotoBoldTextView>(R.id.valueView).text = shiftData.value
            // Visibility is restored here because this view may have been hidden by an earlier
            // row.
            itemView.findViewById<RobotoBoldTextView>(R.id.valueView).visibility = View.VISIBLE
            itemView.findViewById<RobotoBoldTextView>(R.id.dividerView).visibility = View.VISIBLE
        }
    }

    /**
     * The listener is attached on every bind. clickableValue is checked at tap time, so a tap on a
     * non-clickable row does nothing.
     */
    private fun handleClickability(shiftData: ShiftData) {
        itemView.findViewById<RobotoBoldTextView>(R.id.valueView)
            .setOnClickListener {
                if (shiftData.clickableValue)
                    onContentClickListener.onContentClicked(shiftData)
            }
    }
}
