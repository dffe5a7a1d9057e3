/*
 * Shows the self-service customer's mobile number as underlined text and forwards taps on it to
 * the optional listener. When there is no number, the row is collapsed so it takes up no space in
 * the list.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.view_holders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters.OnDetailedOrderClickListener
import io.prirerel.pos.ui.views.RobotoBoldTextView

class CustomerVH(private val onDetailedOrderClickListener: OnDetailedOrderClickListener?, parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_orderdetailed_customer, parent, false)) {

    fun showCustomer(selfServiceUserMobile: String?) {
        if (selfServiceUserMobile.isNullOrEmpty()) {
            // Hiding alone is not enough inside a RecyclerView, so the layout params are also set
            // to zero size to remove the gap.
            itemView.visibility = View.GONE
            itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        } else {
            // Visibility and size are restored explicitly because this holder may be recycled from
            // a row that was collapsed.
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            itemView.findViewById<RobotoBoldTextView>(R.id.customerValue).text = Html.fromHtml("<u>${selfServiceUserMobile}</u>")
            itemView.findViewById<RobotoBoldTextView>(R.id.customerValue).setOnClickListener {
                onDetailedOrderClickListener?.onCustomerPhoneNumberClicked()
            }
        }
    }
}
