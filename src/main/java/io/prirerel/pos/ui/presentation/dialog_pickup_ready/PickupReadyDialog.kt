/*
 * Shows a ready-for-pickup order's number and optional curbside slot, and passes button taps to
 * the presenter. The presenter picks the route for opening the order. On tablets it calls the
 * one-argument openOrderDetailed, which hands the uid to parentView. On phones it calls the
 * no-argument form, which starts PendingOrderActivity.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import android.content.Intent
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity
import kotlinx.android.synthetic.main.dialog_pickupready.view.*

class PickupReadyDialog: BaseDialog<PickupReadyView, PickupReadyPresenter>(),
    PickupReadyView {

    companion object {
        /**
         * A null parentView is allowed; openOrderDetailed(orderUid) then does nothing.
         */
        fun createInstance(parentView: PickupParentView?) = PickupReadyDialog().apply {
            this.parentView = parentView
        }
    }

    var parentView: PickupParentView? = null

    @InjectPresenter
    lateinit var presenter: PickupReadyPresenter

    override fun findPresenter(): PickupReadyPresenter = presenter

    // Relies on requireView, so it must run only after the dialog's view exists.
    override fun initView() {
        requireView().okView.setOnClickListener { presenter.onOkClicked() }
        requireView().openOrder.setOnClickListener { presenter.onOpenOrderClicked() }
    }

    override fun showOrderIdentifier(identifier: String) {
        requireView().orderIdentifierView.text = identifier
    }

    override fun openOrderDetailed(orderUid: String) {
        parentView?.onOpenOrderClicked(orderUid)
    }

    override fun openOrderDetailed() {
        activity?.startActivity(Intent(activity, PendingOrderActivity::class.java))
    }

    override fun hideSlot() {
        requireView().slotView.visibility = View.GONE
    }

    override fun showSlot(slot: String) {
        // Visibility is reset here because hideSlot may have set the view to GONE.
        requireView().slotView.visibility = View.VISIBLE
        requireView().slotView.text = slot
    }

    override fun getViewID(): Int = R.layout.dialog_pickupready
}
