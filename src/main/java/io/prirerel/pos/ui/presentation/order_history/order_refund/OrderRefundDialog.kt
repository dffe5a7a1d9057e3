/*
 * A dialog that asks the user to confirm a refund, void or held-order deletion with a security key
 * and a chosen reason. Button and chip clicks go straight to the presenter, which answers through
 * the view methods here: selectReason updates the chips, setProgressViewVisibility shows or hides
 * a progress dialog, and closeDialog reports the result to the listener and dismisses. initView
 * must wire every click handler before handing the order and action to the presenter.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseBottomKeyboardDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView

import kotlinx.android.synthetic.main.dialog_order_refund.*

import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.view_v3.OneLineRowWithEditText

class OrderRefundDialog(
    val order: Order,
    val action: OrderRefundView.ActionType
) :
    BaseBottomKeyboardDialog<OrderRefundView, OrderRefundPresenter>(), OrderRefundView {

    /**
     * Optional. When it is null, closeDialog still dismisses the dialog but reports the result to
     * no one.
     */
    var listener: OnDialogResultListener? = null
    /**
     * Assigned by the binder's bind method, so it must not be read before binding has happened.
     */
    @InjectPresenter
    lateinit var presenter: OrderRefundPresenter

    override fun findPresenter() = presenter
    override fun getContentViewId() = R.layout.dialog_order_refund

    private var progressDialog: ProgressDialog? = null

    override fun initView() {
        super.initView()


        closeView.setOnClickListener {
            presenter.onCancelClicked()
        }

        deleteView.setOnClickListener {
            // Sends the typed key, or an empty string when editText is null.
            presenter.onDeleteClicked(securityKeyView.editText ?: "")
        }

        // Only the button label depends on the action. Any other action type keeps the label set
        // in the layout.
        when (action) {
            OrderRefundView.ActionType.REFUND -> {
                deleteView.text = getString(R.string.refund_button)
            }
            OrderRefundView.ActionType.VOID -> {
                deleteView.text = getString(R.string.void_button)
            }
            OrderRefundView.ActionType.DELETE_HOLD_ORDER -> {
                deleteView.text = getString(R.string.delete)
            }
            else -> {
                // do nothing now
            }
        }

        // Each chip sends its reason type and its visible text. The checked state is not set here;
        // it waits for the presenter to call selectReason.
        guestRefusedViewLayout.setOnClickListener {
            presenter.onChipsSelected(
                OrderRefundView.ReasonType.GUEST_REFUSED,
                guestRefusedViewLayout.text.toString()
            )
        }
        productOverViewLayout.setOnClickListener {
            presenter.onChipsSelected(
                OrderRefundView.ReasonType.PRODUCT_IS_OVER,
                productOverViewLayout.text.toString()
            )
        }
        anotherReasonViewLayout.setOnClickListener {
            presenter.onChipsSelected(
                OrderRefundView.ReasonType.ANOTHER_REASON,
                anotherReasonViewLayout.text.toString()
            )
        }

        // This runs after all listeners are attached, so any view callbacks the presenter triggers
        // find the dialog fully wired.
        presenter.onOrderEntered(order, action)
        securityKeyView.showKeyboard()
    }

    override fun closeDialog(success: Boolean) {
        if (success) {
            listener?.onSuccess()
        } else {
            listener?.onCancel()
        }
        // The listener is always notified first. The dismiss call is skipped when the dialog is no
        // longer visible.
        if (isVisible) {
            dismiss()
        }
    }

    /**
     * A recognised reason leaves exactly one chip checked. For example, PRODUCT_IS_OVER checks
     * productOverViewLayout and unchecks the other two.
     */
    override fun selectReason(reason: OrderRefundView.ReasonType) {
        guestRefusedViewLayout.isChecked =
            OrderRefundView.ReasonType.GUEST_REFUSED == reason
        productOverViewLayout.isChecked =
            OrderRefundView.ReasonType.PRODUCT_IS_OVER == reason
        anotherReasonViewLayout.isChecked =
            OrderRefundView.ReasonType.ANOTHER_REASON == reason
    }

    override fun setProgressViewVisibility(visible: Boolean) {
        // Any earlier progress dialog is dismissed first, so repeated true calls replace it
        // instead of stacking. A false call only dismisses.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun setWayToReachPinTitleVisiblity(visible: Boolean) {
        // GONE also removes the hint's space from the layout, not just its drawing.
        wayToReachPinView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Implemented by the caller, which receives exactly one of these calls per closeDialog.
     */
    interface OnDialogResultListener {
        fun onSuccess()

        fun onCancel()
    }
}
