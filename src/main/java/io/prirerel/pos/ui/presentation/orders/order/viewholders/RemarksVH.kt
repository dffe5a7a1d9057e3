/*
 * Shows an order's remarks row, and each setter returns the holder so calls can be chained. The
 * remarks text and the add icon are never visible together: null or blank remarks show the icon,
 * and any other remarks show the text.
 */
package io.prirerel.pos.ui.presentation.orders.order.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoLightTextView

class RemarksVH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_editable_order_remarks, parent, false)) {
    fun setRemarks(remarks: String?): RemarksVH {
        if (remarks != null) {
            itemView.findViewById<RobotoLightTextView>(R.id.remarksContent).text = remarks
        }
        itemView.findViewById<RobotoLightTextView>(R.id.remarksContent).visibility = if (remarks == null || remarks.isBlank()) View.GONE else View.VISIBLE
        itemView.findViewById<ImageView>(R.id.addView).visibility = if (remarks == null || remarks.isBlank()) View.VISIBLE else View.GONE

        return this
    }

    /**
     * Call this after setRemarks. A non-clickable row also hides the add icon that setRemarks may
     * have just shown, and a later setRemarks would show the icon again.
     */
    fun setClickable(clickable: Boolean): RemarksVH {
        itemView.isClickable = clickable
        if (!clickable) {
            itemView.findViewById<ImageView>(R.id.addView).visibility = View.GONE
        }
        return this
    }

    fun setOnClickListener(onClickListener: View.OnClickListener): RemarksVH {
        itemView.setOnClickListener(onClickListener)
        return this
    }
}
