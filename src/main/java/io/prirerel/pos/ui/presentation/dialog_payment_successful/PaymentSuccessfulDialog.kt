/*
 * Shows a cancelable dialog from the dialog_payment_successful layout that closes when its main
 * area, icon or title is tapped, and calls an optional callback on each dismissal. initView
 * attaches the click handlers to views found in the inflated layout. onDismiss runs the base
 * handling first and then onDismissListener, so the callback sees the dialog already dismissed.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful

import android.content.DialogInterface
import android.widget.ImageView

import com.arellomobile.mvp.presenter.InjectPresenter
import com.jcminarro.roundkornerlayout.RoundKornerLinearLayout

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class PaymentSuccessfulDialog :
    BaseDialog<PaymentSuccessfulView, PaymentSuccessfulPresenter>(),
    PaymentSuccessfulView {

    /**
     * Optional callback; while it is null, dismissing does nothing extra.
     */
    var onDismissListener: Runnable? = null

    @InjectPresenter
    lateinit var presenter: PaymentSuccessfulPresenter

    override fun findPresenter(): PaymentSuccessfulPresenter {
        return presenter
    }

    override fun initView() {
        isCancelable = true

        // view is null until the dialog's view exists, and the safe calls then skip every handler;
        // an exception thrown here is discarded, and the handlers after it are not attached.
        try {
            view?.findViewById<RoundKornerLinearLayout>(R.id.mainView)?.setOnSafeClickListener {
                dismiss()
            }

            view?.findViewById<ImageView>(R.id.iconView)?.setOnSafeClickListener {
                dismiss()
            }

            view?.findViewById<RobotoRegularTextView>(R.id.titleView)?.setOnSafeClickListener {
                dismiss()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.onDismissListener?.run()
    }

    override fun getViewID(): Int {
        return R.layout.dialog_payment_successful
    }
}
