/*
 * Shows a confirmation dialog that asks for a PIN and remarks. Its cancel and save buttons hand
 * off to the presenter. Once the presenter accepts the PIN, the dialog passes both values to
 * parentView and closes.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import android.widget.EditText
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.textfield.TextInputEditText
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class VoidOrderItemsConfirmationDialog :
    BaseDialog<VoidOrderItemsConfirmationView, VoidOrderItemsConfirmationPresenter>(),
    VoidOrderItemsConfirmationView {

    /**
     * Set by the caller before the dialog is shown. If it is null, the accepted PIN and remarks
     * are dropped, but the dialog still closes.
     */
    var parentView: VoidOrderItemsConfirmationParentView? = null

    @InjectPresenter
    lateinit var presenter: VoidOrderItemsConfirmationPresenter

    override fun getViewID(): Int {
        return R.layout.dialog_voidorderitems_confirmation
    }

    override fun findPresenter(): VoidOrderItemsConfirmationPresenter {
        return presenter
    }

    override fun initView() {
        requireView().findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener {
            presenter.onCancelClicked()
        }
        requireView().findViewById<RobotoBoldTextView>(R.id.saveView).setOnClickListener {
            // Both fields are read when save is clicked, so the latest typed text is sent.
            // securityKeyView supplies the PIN and ownVersionView supplies the remarks.
            presenter.onSaveClicked(
                requireView().findViewById<TextInputEditText>(R.id.securityKeyView).text.toString(),
                requireView().findViewById<EditText>(R.id.ownVersionView).text.toString()
            )
        }
    }

    /**
     * The presenter calls this only after the PIN matches. The parent is notified before closeView
     * runs.
     */
    override fun closeViewWithData(pin: String, remarks: String) {
        parentView?.onPinAndRemarksEntered(pin, remarks)
        closeView()
    }
}
