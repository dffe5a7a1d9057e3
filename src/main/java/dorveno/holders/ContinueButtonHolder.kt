/*
 * Binds the continue button row: it colors the button from the theme and forwards each click to
 * the listener's onContinueClicked.
 */
package dorveno.holders

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getColor
import app.synevik.util.ColorUtils2
import app.synevik.util.setColorFilterFromTheme
import com.synevik.library.core.options.design.HCTheme
import dorveno.DorveNoAdapter

internal class ContinueButtonHolder(
    itemView: View,
    private val theme: HCTheme,
) : RecyclerView.ViewHolder(itemView) {

    fun bind(listener: DorveNoAdapter.DorveNoListener) {
        val button = itemView as AppCompatButton
        val context = button.context
        // With a custom main color, the existing background's current drawable is tinted in place.
        // Otherwise the theme's selector resource replaces the whole background.
        if (theme.usesCustomMainColor()) {
            val background = button.background
            background.current.setColorFilterFromTheme(context, theme.mainColor)
        } else {
            button.setBackgroundResource(theme.dorveNoTheme.buttonContinueBackgroundSelector)
        }
        val color = getColor(context, theme.mainColor)
        // The text color is the contrast color that ColorUtils2 computes from the resolved main
        // color.
        val textColor = ColorUtils2.getContrastColor(color)
        button.setTextColor(textColor)
        button.setOnClickListener {
            listener.onContinueClicked()
        }
    }
}
