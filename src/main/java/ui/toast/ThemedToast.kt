/*
 * Shows a toast with an inflated custom layout whose text color, font and background tint can be
 * themed. The setText overrides write into that layout's text view.
 */
package ui.toast

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.synevik.util.ColorUtils2
import binding.ToastBinding
import com.synevik.library.R

class ThemedToast(context: Context) : Toast(context) {

    class Theme(val backgroundColor: Int? = null, val textColor: Int? = null)

    private val binding = ToastBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setView(binding.root)
    }

    fun applyTheme(theme: Theme) {
        // Missing colors fall back to a white background and a text color chosen to contrast with
        // it.
        val backgroundColor = theme.backgroundColor ?: Color.WHITE
        // Without an explicit text color, derive one that contrasts with the background
        val textColor = theme.textColor ?: ColorUtils2.getContrastColor(backgroundColor)

        binding.customToastText.apply {
            typeface =
                ResourcesCompat.getFont(context, R.font.open_sans_regular)

            setTextColor(textColor)
        }

        // SRC_IN tints the container's background drawable with the color and keeps its shape;
        // without a background nothing is tinted.
        binding.container.background?.colorFilter =
            PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Toast text goes into the custom view set in init rather than a default toast text view.
     */
    override fun setText(resId: Int) {
        binding.customToastText.setText(resId)
    }

    override fun setText(s: CharSequence?) {
        binding.customToastText.text = s
    }

}
