/*
 * A dialog that inflates dialog_payment_failed and does no setup of its own. The library injects
 * its presenter through the matching binder, and findPresenter returns that instance to
 * BaseDialog.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class PaymentFailedDialog : BaseDialog<PaymentFailedView, PaymentFailedPresenter>(), PaymentFailedView{

    @InjectPresenter
    lateinit var presenter : PaymentFailedPresenter

    /**
     * Because the field is lateinit, calling this before injection throws.
     */
    override fun findPresenter(): PaymentFailedPresenter  = presenter

    override fun getViewID(): Int = R.layout.dialog_payment_failed

    override fun initView() {

    }
}
