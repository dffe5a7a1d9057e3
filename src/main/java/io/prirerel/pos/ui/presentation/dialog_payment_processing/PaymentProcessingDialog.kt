/*
 * A dialog that inflates dialog_payment_processing and cannot be dismissed by the user. During
 * initView it tints its progress bar white. The library injects the presenter through the matching
 * binder, and findPresenter returns it to BaseDialog.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import android.graphics.PorterDuff
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class PaymentProcessingDialog : BaseDialog<PaymentProcessingView, PaymentProcessingPresenter>(), PaymentProcessingView {

    @InjectPresenter
    lateinit var presenter : PaymentProcessingPresenter

    override fun findPresenter(): PaymentProcessingPresenter  = presenter

    override fun getViewID(): Int = R.layout.dialog_payment_processing

    override fun initView() {
        // Back presses and outside taps no longer dismiss the dialog, so only code can close it.
        isCancelable = false

        setupProgressbarColor()
    }

    private fun setupProgressbarColor() {
        // Does nothing when the dialog has no activity; view!! throws if the view has not been
        // created yet. SRC_IN keeps the spinner's shape but replaces its colour.
        activity?.baseContext?.let { context ->
            view!!.findViewById<ProgressBar>(R.id.progressView).indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.material_white), PorterDuff.Mode.SRC_IN)
        }
    }
}
