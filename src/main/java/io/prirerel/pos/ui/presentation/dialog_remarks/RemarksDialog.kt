/*
 * Shows a bottom keyboard dialog for editing a remarks string. The host sets parentView,
 * injectedRemarks and injectedHint before the dialog is shown, and initView copies them into the
 * edit text. Saving sends the text through RemarksPresenter back to saveData, which passes it on
 * to parentView.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseBottomKeyboardDialog
import kotlinx.android.synthetic.main.dialog_remarks_v2.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class RemarksDialog :
    BaseBottomKeyboardDialog<RemarksView, RemarksPresenter>(),
    RemarksView {

    var parentView: RemarksParentView? = null
    var injectedRemarks: String? = null
    var injectedHint: String? = null

    @InjectPresenter
    lateinit var presenter: RemarksPresenter

    override fun findPresenter(): RemarksPresenter {
        return presenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resizes the window when the soft keyboard opens, so the input and buttons stay visible.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_remarks_v2
    }

    override fun initView() {
        super.initView()

        // If injectedRemarks is null the field starts empty; if injectedHint is null the layout's
        // own hint is kept.
        view!!.remarksEditText.setText(injectedRemarks ?: "")
        injectedHint?.let { view!!.remarksEditText.hint = it }
        view!!.closeView.setOnSafeClickListener { presenter.onCancelClicked() }
        view!!.actionView.setOnClickListener { presenter.onSaveClicked(view!!.remarksEditText.text.toString()) }
    }

    override fun saveData(data: String) {
        // If no parent is set, the entered text is dropped.
        parentView?.onRemarksEntered(data)
    }
}
