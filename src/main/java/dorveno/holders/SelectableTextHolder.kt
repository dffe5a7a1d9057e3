/*
 * Binds a row that looks like an input field but acts as a picker. It shows the item's label as
 * its text, and a tap reports the item's FieldKind through onItemEvent, or OTHER when the kind is
 * null. setText lets the caller replace the shown text afterwards.
 */
package dorveno.holders

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getColor
import app.synevik.util.getThemeColor
import app.model2.DorveNoData
import binding.FieldPickerBinding
import com.synevik.library.core.options.design.HCTheme
import dorveno.DorveNoAdapter

internal class SelectableTextHolder(
    itemView: View,
    private val theme: HCTheme,
) : RecyclerView.ViewHolder(itemView) {

    private val binding = FieldPickerBinding.bind(itemView)

    fun bind(item: DorveNoData, listener: DorveNoAdapter.DorveNoListener) {
        val dorvenoTheme = theme.dorveNoTheme
        // A string resource id from getIndex wins over the hint text.
        val text = item.getIndex()?.let { binding.root.context.getString(it) } ?: item.getHint()
        binding.field.text = text
        binding.field.setTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextColor))
        binding.field.setBackgroundResource(dorvenoTheme.inputFieldBackgroundDrawableRes)
        binding.field.setHintTextColor(itemView.getThemeColor(dorvenoTheme.inputFieldTextHintColor))
        binding.field.setOnClickListener {
            listener.onItemEvent(item.getKind() ?: DorveNoData.FieldKind.OTHER)
        }
        val color = getColor(binding.root.context, dorvenoTheme.inputFieldTextColor)
        // The picker indicator is tinted with the same color as the field text.
        binding.pickerIndicator.setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
    }

    /**
     * The next bind overwrites this text with the item's label.
     */
    fun setText(text: String?) {
        binding.field.text = text
    }
}
