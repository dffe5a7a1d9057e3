/*
 * Inflates the add row of the payment list and, on each show call, sets the visibility of its
 * add-payment and add-voucher views and routes their clicks to the listener. When the order is
 * split equally, both views are hidden.
 */
package io.prirerel.pos.ui.presentation.payment.view_holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.payment.adapters.OnPaymentCredentialsUpdateListener

class AddVH(
	parent: ViewGroup
) : RecyclerView.ViewHolder(
	LayoutInflater.from(parent.context).inflate(
		R.layout.activity_payment_payment_add,
		parent,
		false
	)
) {

	fun show(
		equallySplitted: Boolean,
		vouchersAvailable: Boolean,
		notVouchersPaymentsCount: Int,
		onPaymentCredentialsUpdateListener: OnPaymentCredentialsUpdateListener
	) {
		if (equallySplitted) {
			itemView.findViewById<ConstraintLayout>(R.id.addPaymentView).visibility = View.GONE
			itemView.findViewById<ConstraintLayout>(R.id.addVoucherView).visibility = View.GONE
		} else {
			// When not split equally, the voucher view is shown only if vouchers are available.
			itemView.findViewById<ConstraintLayout>(R.id.addVoucherView).visibility =
				if (vouchersAvailable) View.VISIBLE else View.GONE
			handleAddPaymentButtonVisibilityForNotSplittedState(notVouchersPaymentsCount)
		}
		// Listeners are set on every show call, including for hidden views, so a recycled holder
		// always calls the listener from its latest bind.
		itemView.findViewById<ConstraintLayout>(R.id.addPaymentView).setOnClickListener {
			onPaymentCredentialsUpdateListener.onAddPaymentMethodClicked()
		}
		itemView.findViewById<ConstraintLayout>(R.id.addVoucherView).setOnClickListener {
			onPaymentCredentialsUpdateListener.onAddVoucherClicked()
		}
	}

	private fun handleAddPaymentButtonVisibilityForNotSplittedState(notVouchersPaymentsCount: Int) {
		// Shows the button only while there are fewer than two non-voucher payments: a count of 0
		// or 1 shows it and 2 hides it.
		itemView.findViewById<ConstraintLayout>(R.id.addPaymentView).visibility =
			if (notVouchersPaymentsCount < 2) View.VISIBLE else View.GONE
	}
}
