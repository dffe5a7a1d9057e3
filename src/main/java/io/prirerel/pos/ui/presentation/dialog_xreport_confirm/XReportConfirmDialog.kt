/*
 * Shows a cancelable dialog with cancel and submit buttons and passes each tap to the parentView
 * callback object, which decides what happens next.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class XReportConfirmDialog : BaseDialog<XReportConfirmView, XReportConfirmPresenter>(), XReportConfirmView {
    /**
     * Set by the host; while it is null, both buttons do nothing.
     */
    var parentView: XReportConfirmParentView? = null

    @InjectPresenter
    lateinit var presenter: XReportConfirmPresenter

    override fun findPresenter(): XReportConfirmPresenter = presenter

    override fun getViewID(): Int = R.layout.dialog_xreportconfirm

    override fun initView() {
        // A back press or outside tap dismisses the dialog without calling parentView.
        isCancelable = true

        view!!.findViewById<RobotoBoldTextView>(R.id.cancelView).setOnClickListener { parentView?.onCancelXReportConfirm() }
        view!!.findViewById<RobotoBoldTextView>(R.id.submitView).setOnClickListener { parentView?.onSubmitXReport() }
    }
}
