package io.prirerel.pos.ui.presentation.dialog_payments

import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_payments.adapters.PaymentsAdapter
import kotlinx.android.synthetic.main.dialog_payments.view.*

class PaymentsDialog: BaseDialog<PaymentsView, PaymentsPresenter>(), PaymentsView {

    @InjectPresenter
    lateinit var presenter: PaymentsPresenter

    private val paymentsAdapter = PaymentsAdapter()

    override fun getViewID() = R.layout.dialog_payments

    override fun findPresenter() = presenter

    // Set before the dialog is shown; null means the dialog was recreated, and it closes.
    var payments: List<Payment>? = null

    companion object {

        /**
         * Payments are kept in a plain field, not fragment arguments, so they do not survive the
         * dialog being recreated; a recreated one closes, as its order screen shows it anew.
         */
        fun createInstance(payments: List<Payment>?): PaymentsDialog {
            val dialog = PaymentsDialog()
            dialog.payments = payments
            return dialog
        }

    }

    override fun initView() {
        if (payments == null) return dismiss()
        // Uses the dialog's root view, so initView must run after the view exists or view!!
        // throws.
        view!!.paymentsRecyclerView.adapter = paymentsAdapter
        view!!.paymentsRecyclerView.layoutManager = LinearLayoutManager(activity)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to the dialog fetches the merchant again and
        // reloads the list.
        payments?.let { presenter.injectPayments(it) }
    }

    override fun showPayments(currency: String,
                              payments: List<Payment>?) {
        paymentsAdapter.setData(currency, payments)
    }
}
