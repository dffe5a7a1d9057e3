/*
 * Shows the order-created layout as a cancelable dialog whose presenter Moxy injects. When the
 * dialog is dismissed, the base class handles it first, then an optional Runnable supplied by the
 * caller runs.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import android.content.DialogInterface

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class OrderCreatedDialog : BaseDialog<OrderCreatedView, OrderCreatedPresenter>(), OrderCreatedView {

    @InjectPresenter
    lateinit var presenter: OrderCreatedPresenter

    var onDismissListener: Runnable? = null

    override fun getViewID(): Int =
        R.layout.dialog_order_created

    override fun initView() {
        isCancelable = true
    }

    override fun findPresenter(): OrderCreatedPresenter? =
        presenter

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.run()
    }
}
