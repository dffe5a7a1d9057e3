/*
 * Shows a cancelable dialog with cash-in and cash-out choices and passes the pick to the
 * presenter. The presenter answers through the view methods, which show or remove a spinner dialog
 * and then open a separate amount-entering dialog.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class CashMovementDialog : BaseDialog<CashMovementView, CashMovementPresenter>(), CashMovementView {

    @InjectPresenter
    lateinit var presenter: CashMovementPresenter

    private var progressDialog: ProgressDialog? = null
    private var cashAmountEnteringDialog: CashAmountEnteringDialog? = null

    override fun findPresenter(): CashMovementPresenter {
        return presenter
    }

    override fun initView() {
        isCancelable = true
        // The view!! calls assume the layout is already inflated and throw if it is not.
        view!!.findViewById<RobotoBoldTextView>(R.id.cashInView).setOnClickListener {
            presenter.onActionPicked(CashMovementView.Action.CASH_IN)
        }
        view!!.findViewById<RobotoBoldTextView>(R.id.cashOutView).setOnClickListener {
            presenter.onActionPicked(CashMovementView.Action.CASH_OUT)
        }
    }

    override fun getViewID(): Int {
        return R.layout.dialog_cashmovement
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: this@CashMovementDialog.childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (!visible) return
        progressDialog = ProgressDialog().apply {
            show(this@CashMovementDialog.childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun openCashAmountEnteringView(action: CashMovementView.Action) {
        cashAmountEnteringDialog?.dismiss()
        cashAmountEnteringDialog = CashAmountEnteringDialog().apply {
            this.action = action
            // This dialog goes on the activity's manager, not the child manager, so closing this
            // dialog right afterwards does not take it down; the !! needs an attached activity.
            show(this@CashMovementDialog.activity?.supportFragmentManager!!, CashAmountEnteringDialog::class.java.name)
        }
    }
}
