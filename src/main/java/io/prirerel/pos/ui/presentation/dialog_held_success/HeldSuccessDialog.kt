/*
 * Cancelable dialog that shows the dialog_held_success layout and runs an optional hook after each
 * dismissal.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import android.content.DialogInterface

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class HeldSuccessDialog : BaseDialog<HeldSuccessView, HeldSuccessPresenter>(), HeldSuccessView {

    @InjectPresenter
    lateinit var presenter: HeldSuccessPresenter

    override fun findPresenter() = presenter

    override fun getViewID(): Int = R.layout.dialog_held_success

    override fun initView() {
        isCancelable = true
    }

    var onDismissListener: Runnable? = null

    /**
     * The listener runs after super, so the dialog is already dismissed when it fires; a null
     * listener is skipped.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.run()
    }
}
