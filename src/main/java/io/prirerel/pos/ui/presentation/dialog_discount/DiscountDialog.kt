/*
 * A dialog where the user gives a discount either as a percent or as an absolute amount and hands
 * the result to a parent. The caller sets the limit and the current values before the view is
 * built. initView passes them to DiscountPresenter, then wires clicks, focus changes and keyboard
 * hiding to presenter calls. The presenter answers through showValue, showPercent and applyData.
 * Each show empties the other field, so at most one kind of discount stays filled. Modify sends
 * both field texts, clamped, to parentView and closes the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_discount.view.*
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class DiscountDialog : BaseDialog<DiscountView, DiscountPresenter>(), DiscountView {

    @InjectPresenter
    lateinit var presenter: DiscountPresenter

    /**
     * Receives the picked discount on Modify; while it is null the result is dropped.
     */
    var parentView: DiscountDialogParentView? = null

    /**
     * These three are read only once, in initView, so they must be set before the view is created.
     * The percent arrives as a fraction that the presenter scales by 100 for display.
     */
    var currentValue: String? = null
    var currentPercent: String? = null
    var maxValue: String? = null

    private var keyboardListener: Unregistrar? = null

    override fun getViewID(): Int = R.layout.dialog_discount

    override fun findPresenter(): DiscountPresenter = presenter

    override fun initView() {

        presenter.onDataReceived(maxValue, currentValue, currentPercent)

        requireView().modifyView.setOnClickListener {
            presenter.onModifyClicked(requireView().discountPercentEditText.text.toString(), requireView().discountValueEditText.text.toString())
        }

        requireView().cancelView.setOnClickListener {
            dismiss()
        }

        requireView().discountPercentClear.setOnClickListener {
            presenter.onClearPercent()
        }

        requireView().discountValueClear.setOnClickListener {
            presenter.onClearValue()
        }

        requireView().discountPercentRadio.setOnClickListener {
            requireView().discountPercentEditText.requestFocus()
        }

        requireView().discountValueRadio.setOnClickListener {
            requireView().discountValueEditText.requestFocus()
        }

        requireView().discountPercentEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                // Focusing a field re-shows its own text through the presenter. That selects its
                // radio and clears the other field.
                presenter.onPercentClicked(requireView().discountPercentEditText.text.toString())
        }

        requireView().discountValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                presenter.onValueClicked(requireView().discountValueEditText.text.toString())
        }

        // Validate the entered data once the keyboard is hidden
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(activity) { isOpen ->
            if (!isOpen)
                presenter.onDataEntered(requireView().discountPercentEditText.text.toString(), requireView().discountValueEditText.text.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregisters the keyboard callback so it does not outlive the dialog and its view.
        keyboardListener?.unregister()
    }

    override fun showValue(value: String) {
        // Marking the value radio also blanks the percent field before the value is written.
        setPickedDiscountType(percentageTypePicked = false)
        requireView().discountValueEditText.setText(value)
    }

    override fun showPercent(percent: String) {
        setPickedDiscountType(percentageTypePicked = true)
        requireView().discountPercentEditText.setText(percent)
    }

    private fun setPickedDiscountType(percentageTypePicked: Boolean) {
        requireView().discountValueRadio.isSelected = !percentageTypePicked
        requireView().discountPercentRadio.isSelected = percentageTypePicked
        if (percentageTypePicked) {
            requireView().discountValueEditText.setText("")
        } else {
            requireView().discountPercentEditText.setText("")
        }
    }

    override fun applyData(value: String, percent: String) {
        // The order flips here: the presenter passes value first, while the parent takes percent
        // first.
        parentView?.onDiscountPicked(percent, value)
    }
}
