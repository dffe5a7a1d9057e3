/*
 * Builds a list row with an optional icon, a primary and a secondary line of text (each with a
 * hint), and an error indicator. The init block inflates the layout into this view and applies XML
 * attributes through the same text properties and icon calls that code can use later. The text
 * properties hold no state of their own: each access looks up its text view, so the text views are
 * the only store.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_two_line_row_with_error.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

class TwoLineRowWithError @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)
    : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_two_line_row_with_error, this)

        // The typed array must be recycled once all attributes are read, which the last step of
        // this block does.
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineRowWithError).apply {
            ivIcon.setImageDrawable(getDrawable(R.styleable.TwoLineRowWithError_icon))

            text = getString(R.styleable.TwoLineRowWithError_text)
            hint = getString(R.styleable.TwoLineRowWithError_hint)

            secondaryText = getString(R.styleable.TwoLineRowWithError_secondaryText)
            secondaryHint = getString(R.styleable.TwoLineRowWithError_secondaryHint)

            // The icon is set twice when it is a resource: first as a drawable, then by ID here,
            // and only this path also makes the icon visible.
            val iconResID = getResourceId(R.styleable.TwoLineRowWithError_icon, -1)
            if (iconResID != -1) {
                ivIcon.visible(true)
                ivIcon.setImageResource(iconResID)
            }


            // -1 marks an unset color, so a color whose ARGB value is -1 (opaque white) is treated
            // as unset too.
            val iconResColor = getColor(R.styleable.TwoLineRowWithError_iconColor, -1)
            if (iconResColor != -1) {
                ivIcon.imageTintList = ColorStateList.valueOf(iconResColor)

            }

            // This runs after the icon steps, so showIcon="false" hides the icon even when an icon
            // resource was given; it defaults to true.
            val showIcon = getBoolean(R.styleable.TwoLineRowWithError_showIcon, true)
            ivIcon.visible(isVisible = showIcon)

            recycle()
        }
    }

    var text: String?
        get() = findViewById<AppCompatTextView>(R.id.tvPrimaryText).text?.toString()
        set(value) {
            findViewById<AppCompatTextView>(R.id.tvPrimaryText).text = value
        }

    var hint: String?
        get() = findViewById<AppCompatTextView>(R.id.tvPrimaryText).hint?.toString()
        set(value) {
            findViewById<AppCompatTextView>(R.id.tvPrimaryText).hint = value
        }

    var secondaryText: String?
        get() = findViewById<AppCompatTextView>(R.id.tvSecondaryText).text?.toString()
        set(value) {
            findViewById<AppCompatTextView>(R.id.tvSecondaryText).text = value
        }

    var secondaryHint: String?
        get() = findViewById<AppCompatTextView>(R.id.tvSecondaryText).hint?.toString()
        set(value) {
            findViewById<AppCompatTextView>(R.id.tvSecondaryText).hint = value
        }

    /**
     * These overloads take any CharSequence but store its toString(), so spans and styling are
     * dropped.
     */
    fun setText(value: CharSequence?) {
        text = value?.toString()
    }

    fun setHint(value: CharSequence?) {
        hint = value?.toString()
    }

    fun setSecondaryText(value: CharSequence?) {
        secondaryText = value?.toString()
    }

    fun setSecondaryHint(value: CharSequence?) {
        secondaryHint = value?.toString()
    }

    /**
     * A null icon hides the view and stops; an Int is read as a drawable resource ID, and any
     * other type throws.
     */
    fun <T> setIcon(icon: T) {
        ivIcon.visible(icon != null)
        if (icon == null) return
        when (icon) {
            is Int -> ivIcon.setImageResource(icon)
            is Drawable -> ivIcon.setImageDrawable(icon)
            is Bitmap -> ivIcon.setImageBitmap(icon)
            else -> throw RuntimeException("icon class is unsupported: $icon")
        }
    }

    fun setIconVisibility(visible: Boolean) {
        // INVISIBLE keeps the icon's space in the layout, unlike hiding through setIcon(null).
        ivIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setIconColor(color: Int) {
        // This applies a color filter, which is separate from the imageTintList set from XML; both
        // can be in effect at once.
        ivIcon.setColorFilter(color)
    }

    fun setErrorVisibility(isVisible: Boolean) {
        ivError.visible(isVisible)
    }
}
