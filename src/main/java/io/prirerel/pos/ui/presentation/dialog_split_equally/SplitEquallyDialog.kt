/*
 * Dialog where the user picks how many guests to split equally among. The plus and minus buttons
 * send the number currently shown to the presenter, which writes the new value back through
 * setGuestsAmount. The split button reports the shown number to parentView.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_split_equally.view.*

class SplitEquallyDialog : BaseDialog<SplitEquallyView, SplitEquallyPresenter>(), SplitEquallyView {

    var parentView: SplitEquallyDialogParentView? = null

    @InjectPresenter
    lateinit var presenter: SplitEquallyPresenter

    override fun findPresenter() = presenter

    override fun getViewID() = R.layout.dialog_split_equally

    override fun initView() {
        requireView().addView.setOnClickListener {
            // The count is read back from the label rather than kept in a field, and toInt throws
            // if the text is not a whole number.
            val currentAmount = requireView().guestsAmount.text.toString().toInt()
            presenter.onAddClicked(currentAmount)
        }
        requireView().removeView.setOnClickListener {
            val currentAmount = requireView().guestsAmount.text.toString().toInt()
            presenter.onRemoveClicked(currentAmount)
        }
        requireView().splitView.setOnClickListener {
            // When parentView is null the pick is dropped, but the dialog still dismisses.
            parentView?.onSplittingAmountPicked(requireView().guestsAmount.text.toString().toInt())
            dismiss()
        }
        requireView().cancelView.setOnClickListener {
            dismiss()
        }
    }

    override fun setGuestsAmount(amount: Int) {
        requireView().guestsAmount.text = amount.toString()
    }

}
