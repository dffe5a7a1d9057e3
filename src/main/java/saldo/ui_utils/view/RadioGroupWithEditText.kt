/*
 * Extends RadioGroup so a radio button nested inside a child container can act as an "other"
 * option paired with an EditText in the same container. Each added container is scanned in addView
 * to record the button and the edit text. Checking the button clears the field for typing and
 * shows the keyboard. Unchecking restores the text captured when the container was added and hides
 * the keyboard.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import saldo.ui_utils.extensions.hideKeyboard
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

class RadioGroupWithEditText @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    private var otherEditText: EditText? = null
    private var otherRadioButton: RadioButton? = null
    private var otherText: String? = null

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        (child as? ViewGroup)?.let {
            // Only direct children of the added container are scanned, and the last RadioButton
            // found becomes otherRadioButton.
            repeat(it.childCount) { index ->
                (it.getChildAt(index) as? RadioButton)?.apply {
                    otherRadioButton = this
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // The nested button is not a direct child, so the group does not track
                            // it on its own. Calling check(id) makes the group uncheck its other
                            // buttons, and checking one of those later unchecks this one and runs
                            // the else branch.
                            check(id)
                            otherEditText?.apply {
                                text = null
                                isCursorVisible = true
                                showKeyboard(this)
                            }
                        } else {
                            otherEditText?.apply {
                                setText(this@RadioGroupWithEditText.otherText)
                                isCursorVisible = false
                                hideKeyboard(this)
                            }
                        }
                    }
                    // A tap on the already checked button fires no checked change, so this clears
                    // the field again.
                    otherRadioButton?.setOnSafeClickListener {
                        otherEditText?.apply {
                            text = null
                            isCursorVisible = true
                            showKeyboard(this)
                        }
                    }
                } ?: (it.getChildAt(index) as? EditText)?.also { editText ->
                    otherEditText = editText
                    // This snapshot is taken when the container is added, and unchecking always
                    // restores it rather than what the user typed.
                    otherText = otherEditText?.text.toString()
                }
            }

        }
        super.addView(child, params)
    }

}
