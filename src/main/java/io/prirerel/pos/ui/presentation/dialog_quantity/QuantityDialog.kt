/*
 * Shows a dialog where a quantity is typed in or read from a weighing machine through
 * QuantityPresenter. createInstance sets the parent, the starting text and the lock flag, and
 * these must be in place before initView reads them. On save the raw text goes to the parent and
 * the dialog closes. The presenter drives the weigh button, the progress bar and the quantity text
 * through the QuantityView methods.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_quantity.view.*

class QuantityDialog : BaseDialog<QuantityView, QuantityPresenter>(), QuantityView {

    @InjectPresenter
    lateinit var presenter: QuantityPresenter

    // Receives the text on save; when it is null, save only closes the dialog.
    var parentView: QuantityParentView? = null
    var currentQuantity: String? = null
    var blockManualEntering: Boolean = false

    override fun findPresenter() = presenter

    private fun handleManualEnteringBlock() {
        // Only the text field is disabled; the presenter can still write a weighed value into it
        // through setQuantity.
        requireView().quantityEditText.isEnabled = !blockManualEntering
    }

    override fun initView() {
        requireView().quantityEditText.setText(if (currentQuantity.isNullOrBlank()) "" else currentQuantity)
        handleManualEnteringBlock()

        requireView().cancelView.setOnClickListener { closeView() }
        requireView().saveView.setOnClickListener {
            // The text is passed as typed, with no check, so it may be empty or not a number.
            parentView?.onQuantityEntered(requireView().quantityEditText.text.toString())
            closeView()
        }

        requireView().weighingView.setOnClickListener { presenter.onWeighingButtonClicked() }
    }

    override fun setWeighButtonVisibility(visible: Boolean) {
        requireView().weighingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setQuantity(quantity: String) {
        requireView().quantityEditText.setText(quantity)
    }

    override fun setProgressbarVisiblity(visible: Boolean) {
        requireView().progressbarView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun getViewID() = R.layout.dialog_quantity

    companion object {
        fun createInstance(currentQuantity: String,
                           parentView: QuantityParentView,
                           blockManualEntering: Boolean = false): QuantityDialog {
            return QuantityDialog().apply {
                this.parentView = parentView
                this.currentQuantity = currentQuantity
                this.blockManualEntering = blockManualEntering
            }
        }
    }
}
