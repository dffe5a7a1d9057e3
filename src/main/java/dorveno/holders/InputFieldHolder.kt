/*
 * Binds a text input row. The hint, input type, IME action and colors come from the item and the
 * theme, and every edit is reported through onInputChanged with the item's key. Each holder keeps
 * one InputWatcher and replaces it on every bind, so a recycled view stops reporting to the item
 * it showed before.
 */
package dorveno.holders

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getThemeColor
import app.model2.DorveNoData
import binding.FieldBinding
import com.synevik.library.core.options.design.HCTheme
import dorveno.DorveNoAdapter

internal class InputFieldHolder(
    itemView: View,
    private val theme: HCTheme,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = FieldBinding.bind(itemView)
    private var inputWatcher: InputWatcher? = null

    fun bind(item: DorveNoData, isLastItem: Boolean, listener: DorveNoAdapter.DorveNoListener) {
        val dorvenoTheme = theme.dorveNoTheme
        // A string resource id from getIndex takes precedence over the raw hint text from getHint.
        val text = item.getIndex()?.let { binding.root.context.getString(it) } ?: item.getHint()
        binding.field.hint = text
        // getLength supplies the InputType flags used here, and null falls back to plain text.
        binding.field.inputType = item.getLength() ?: InputType.TYPE_CLASS_TEXT
        // Every row except the last offers Next to move on to the following field, and the last
        // row shows Done.
        binding.field.imeOptions = if (!isLastItem) {
            EditorInfo.IME_ACTION_NEXT
        } else {
            EditorInfo.IME_ACTION_DONE
        }
        binding.field.setTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextColor))
        binding.field.setBackgroundResource(dorvenoTheme.inputFieldBackgroundDrawableRes)
        binding.field.setHintTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextHintColor))
        inputWatcher?.let { binding.field.removeTextChangedListener(it) }
        inputWatcher = InputWatcher(listener, item).also { binding.field.addTextChangedListener(it) }
        binding.requiredIndicator.isVisible = item.isRequired()
    }

    private class InputWatcher(
        private val listener: DorveNoAdapter.DorveNoListener,
        private val item: DorveNoData,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as null.
            listener.onInputChanged(item.getKey(), s?.toString())
        }
    }
}
