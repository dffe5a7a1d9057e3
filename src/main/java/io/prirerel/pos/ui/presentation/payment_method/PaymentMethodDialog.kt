/*
 * A concrete dialog that gives its injected PaymentMethodPresenter to the base dialog.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.presenter.InjectPresenter

class PaymentMethodDialog : BasePaymentMethodDialog(), PaymentMethodView {

    @InjectPresenter
    lateinit var presenter: PaymentMethodPresenter

    override fun findPresenter(): BasePaymentMethodPresenter = presenter

}
