/*
 * Inflates the header row of the payment list and fills it on each show call with a total label,
 * an amount and a split toggle. The toggle's click action, icon and text all come from the same
 * equallySplitted flag, so each bind leaves them consistent. The listener receives either a
 * cancel-split or a split-equally request depending on that flag.
 */
package io.prirerel.pos.ui.presentation.payment.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.payment.adapters.OnPaymentCredentialsUpdateListener
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

class HeaderVH(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(
		R.layout.activity_payment_bottom,
		parent,
		false
	)
) {

	fun show(
		legalEntityName: String?,
		total: String,
		equallySplitted: Boolean,
		onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener
	) {
		handleTotal(legalEntityName, total)
		handleSplitEqually(equallySplitted, onPaymentCredentialsUpdateListener)
	}

	private fun handleSplitEqually(
		equallySplitted: Boolean,
		onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener
	) {
		// The lambda captures equallySplitted at bind time, so after the split state changes the
		// holder must be shown again or a click sends the outdated request.
		itemView.findViewById<ConstraintLayout>(R.id.splitEquallyView).setOnClickListener {
			if (equallySplitted)
				onPaymentCredentialsUpdateListener.onCancelSplitClicked()
			else
				onPaymentCredentialsUpdateListener.onSplitEquallyClicked()
		}
		val icon = if (equallySplitted)
			R.drawable.ic_close_accent
		else
			R.drawable.ic_split
		val key = if (equallySplitted)
			R.string.cancel_split_equally
		else
			R.string.split_equally
		itemView.findViewById<ImageView>(R.id.splitIcon).setBackgroundResource(icon)
		itemView.findViewById<RobotoRegularTextView>(R.id.splitKey).setText(key)
	}

	private fun handleTotal(legalEntityName: String?, total: String) {
		itemView.findViewById<RobotoRegularTextView>(R.id.totalKey).text =
			if (legalEntityName.isNullOrBlank()) itemView.context.getString(R.string.total) else legalEntityName
		// The total is shown exactly as passed, with no formatting applied here.
		itemView.findViewById<RobotoBoldTextView>(R.id.totalValue).text =
			total
	}
}
