/*
 * Payment-method dialog that reuses the base dialog's behaviour, supplies its own injected
 * presenter and titles itself for write-downs.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoMediumTextView

class WriteDownPaymentMethodDialog : BasePaymentMethodDialog() {

    @InjectPresenter
    lateinit var presenter: WriteDownPaymentMethodPresenter

    override fun findPresenter(): BasePaymentMethodPresenter {
        return presenter
    }

    override fun initView() {
        super.initView()
        // Runs after the base setup; the non-null assertion throws if the fragment view doesn't
        // exist yet.
        view!!.findViewById<RobotoMediumTextView>(R.id.topTitleView).setText(R.string.write_down)
    }
}
