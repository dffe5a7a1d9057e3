/*
 * Shows a dialog with an optional title and subtitle and one input field, prefilled with a hint
 * and a starting value. The field is set to plain-text or decimal-number input. Pressing the
 * action button hands the field's text to the OnValueEntered callback, then closes the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import android.text.InputType
import android.view.View

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseBottomKeyboardDialog

import kotlinx.android.synthetic.main.dialog_entervalue.view.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class EnterValueDialog(
    private val title: String?,
    private val subtitle: String?,
    private val hint: String?,
    private val data: String?,
    private val input: Input,
    private val actionTitle: String?,
    private val onValueEntered: OnValueEntered
) : BaseBottomKeyboardDialog<EnterValueView, EnterValuePresenter>(), EnterValueView {

    @InjectPresenter
    lateinit var presenter: EnterValuePresenter

    override fun findPresenter(): EnterValuePresenter {
        return presenter
    }

    override fun initView() {
        super.initView()
        view!!.titleView.text = title ?: ""
        view!!.titleView.visibility =
            if (title == null || title.isBlank()) View.INVISIBLE
            else View.VISIBLE
        view!!.subtitleView.text = subtitle ?: ""
        // A blank title keeps its space (INVISIBLE), so the layout stays put, while a blank
        // subtitle is removed from the layout entirely (GONE).
        view!!.subtitleView.visibility =
            if (subtitle == null || subtitle.isBlank()) View.GONE
            else View.VISIBLE
        view!!.dataView.hintValue = hint ?: ""
        view!!.dataView.value = data ?: ""
        handleActionView()
        handleInputType()
    }

    private fun handleActionView() {
        // With a null actionTitle, the button reads "Ok".
        view!!.actionView.text = actionTitle ?: "Ok"
        view!!.actionView.setOnSafeClickListener {
            // A null editText is passed on as an empty string, and the callback runs before
            // closeView().
            onValueEntered.onEnteredValue(view!!.dataView.editText ?: "")
            closeView()
        }
    }

    private fun handleInputType() {
        // The when expression covers every Input value without an else branch, so adding a new
        // Input value requires a new branch here.
        val inputType = when (input) {
            Input.Text -> InputType.TYPE_CLASS_TEXT
            // The decimal flag lets Digits accept values such as "12.5", not just whole numbers.
            Input.Digits -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        view!!.dataView.inputType = inputType
    }

    override fun getContentViewId(): Int = R.layout.dialog_entervalue
}
