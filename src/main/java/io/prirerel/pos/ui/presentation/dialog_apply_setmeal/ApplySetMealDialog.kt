/*
 * Shows a yes/no prompt and passes the choice to an optional parent listener. Each button calls
 * the matching ApplySetMealParentView method and then dismisses the dialog. If parentView is null,
 * a tap only closes the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.views.RobotoBoldTextView

class ApplySetMealDialog : BaseDialog<ApplySetMealView, ApplySetMealPresenter>(), ApplySetMealView {

    @InjectPresenter
    lateinit var presenter: ApplySetMealPresenter

    var parentView : ApplySetMealParentView? = null

    override fun getViewID() = R.layout.dialog_apply_setmeal

    override fun findPresenter(): ApplySetMealPresenter {
        return presenter
    }

    override fun initView() {
        requireView().findViewById<RobotoBoldTextView>(R.id.noView).setOnClickListener {
            // The listener runs before dismiss(), so the dialog is still attached while the parent
            // handles the choice.
            parentView?.onDeclineClicked()
            dismiss()
        }

        requireView().findViewById<RobotoBoldTextView>(R.id.yesView).setOnClickListener {
            parentView?.onConfirmClicked()
            dismiss()
        }
    }
}
