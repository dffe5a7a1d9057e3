/*
 * Inflates the payment bottom row and shows at most one of two split controls, based on split
 * state and edit permission, passing their clicks to listeners the caller supplies.
 */
package io.prirerel.pos.ui.presentation.payment.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.activity_payment_bottom.view.*

class BottomVH(parent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_payment_bottom, parent, false)
    ) {

    // Both controls hide when editing is off; otherwise exactly one shows, e.g. (false, true)
    // shows only splitEquallyView.
    fun validateView(equallySplitted: Boolean, orderInfoCanBeEdited: Boolean) = with(itemView) {
        splitEquallyView.visibility =
            if (!equallySplitted && orderInfoCanBeEdited) View.VISIBLE else View.GONE
        cancelSplitEquallyView.visibility =
            if (equallySplitted && orderInfoCanBeEdited) View.VISIBLE else View.GONE
    }

    fun setOnSplitEquallyClickListener(onClickListener: View.OnClickListener) {
        itemView.splitEquallyView.setOnClickListener(onClickListener)
    }

    fun setOnCancelSplittingClickListener(onClickListener: View.OnClickListener) {
        itemView.cancelSplitEquallyView.setOnClickListener(onClickListener)
    }
}
