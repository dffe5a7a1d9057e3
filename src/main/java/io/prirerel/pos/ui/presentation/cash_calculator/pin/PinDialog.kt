/*
 * Collects a PIN and a remark in a non-cancelable dialog. Submit and cancel clicks go to
 * PinPresenter, which calls back into notifyParentViewAboutPinEntering to pass both strings on to
 * parentView. A counter beside the remarks field shows its current length against the limit.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

import kotlinx.android.synthetic.main.dialog_cashmovement_pin.view.*

class PinDialog : BaseDialog<PinView, PinPresenter>(), PinView {

    // The length filter on the remarks field enforces this limit, and the counter shows it as the
    // denominator.
    private val MAX_REMARKS_LENGTH = 200

    @InjectPresenter
    lateinit var presenter: PinPresenter
    // If this is still null when submit is clicked, the entered values reach no one.
    var parentView: PinParentView? = null

    /* Presenter's managing */
    override fun findPresenter(): PinPresenter {
        return presenter
    }

    /* Views's초기화 */
    override fun initView() {
        // Back presses and outside taps won't dismiss the dialog, so the buttons are the only way
        // out.
        setCancelable(false)
        view!!.submitView.setOnClickListener { presenter.onSubmitClicked(view!!.securityKeyView.text.toString(), view!!.remarksEditText.text.toString()) }
        view!!.cancelView.setOnClickListener { presenter.onCancelClicked() }
        view!!.remarksEditText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                updateSymbolsAmountView()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        view!!.remarksEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_REMARKS_LENGTH))
    }

    private fun updateSymbolsAmountView() {
        // For example, a 12-character remark shows "12/200".
        view!!.symbolsAmountTextView.text = view!!.remarksEditText.text.toString().length.toString()+"/"+MAX_REMARKS_LENGTH
    }

    override fun notifyParentViewAboutPinEntering(pin: String, remarks: String) {
        parentView?.onPinEntered(pin, remarks)
    }

    /* Getters */
    override fun getViewID(): Int = R.layout.dialog_cashmovement_pin

}
