/*
 * Holder for Subtitle rows. The title and value share one text view, so the tap handler sits on
 * the title view.
 */
package io.prirerel.pos.ui.presentation.shift.view_holders

import android.view.ViewGroup
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.shift.adapters.OnContentClickListener
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.views.RobotoLightTextView

class SubtitleVH(private val onContentClickListener: OnContentClickListener, parentView: ViewGroup) :
    BaseDataVH(onContentClickListener, parentView, R.layout.shift_subtitle) {

    override fun showData(shiftData: ShiftData) {
        // Example: title "Cash" and value "10" give "- Cash 10". An empty value leaves a trailing
        // space.
        itemView.findViewById<RobotoLightTextView>(R.id.titleView).text = "- ${shiftData.title} ${shiftData.value}"

        handleClickability(shiftData)
    }

    /**
     * A tap reports the row only when clickableValue is true. The listener is replaced on each
     * bind.
     */
    private fun handleClickability(shiftData: ShiftData) {
        itemView.findViewById<RobotoLightTextView>(R.id.titleView)
            .setOnClickListener {
                if (shiftData.clickableValue)
                    onContentClickListener.onContentClicked(shiftData)
            }
    }
}
