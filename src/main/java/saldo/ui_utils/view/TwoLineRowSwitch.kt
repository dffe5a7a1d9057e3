/*
 * A settings-style row that pairs an icon and a two-line text block with a switch, all inflated
 * from one layout and seeded once from XML attributes in init. The text properties and setters
 * only forward to the inner two-line view, while `checked` forwards to the switch. A tap anywhere
 * on the row flips the switch and reports the new state through the single stored callback. A tap
 * on the switch itself reports through the switch's own listener. Changes made through `checked`
 * report nothing.
 */
package saldo.ui_utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_two_line_row_switch.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.visible

class TwoLineRowSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {
    /**
     * No-op default, so toggles before a listener is registered are dropped; only one listener is
     * held, and each registration replaces the last.
     */
    private var onCheckedChangeListener: (Boolean) -> Unit = { }

    init {
        // Must run before the attribute block, because every inner view used below comes from this
        // layout.
        inflate(context, R.layout.view_two_line_row_switch, this)
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineRowSwitch).apply {
            val icon = getDrawable(R.styleable.TwoLineRowSwitch_icon)
            ivIcon.setImageDrawable(icon)
            twoLineRow.text = getString(R.styleable.TwoLineRowSwitch_text)
            twoLineRow.hint = getString(R.styleable.TwoLineRowSwitch_hint)
            twoLineRow.secondaryText = getString(R.styleable.TwoLineRowSwitch_secondaryText)
            twoLineRow.secondaryHint = getString(R.styleable.TwoLineRowSwitch_secondaryHint)
            // Defaults to on when the attribute is absent; set through `checked`, so no callback
            // fires here.
            checked = getBoolean(R.styleable.TwoLineRowSwitch_android_checked, true)
            // -1 marks "no resource id", e.g. when the icon attribute is absent or is not a
            // resource reference.
            val resourceId = getResourceId(R.styleable.TwoLineRowSwitch_icon, -1)
            if (resourceId != -1) {
                ivIcon.visible(true)
                ivIcon.setImageResource(resourceId)
            }
            // Applied after the resource check, so showIcon=false hides the icon even when one was
            // given, and an absent attribute leaves it shown.
            val showIcon = getBoolean(R.styleable.TwoLineRowSwitch_showIcon, true)
            ivIcon.visible(showIcon)
            // -1 marks "not set"; 0 is honoured, so a value of 0dp removes the start margin rather
            // than being ignored.
            val margin = getDimension(R.styleable.TwoLineRowSwitch_overrideMarginStart, -1f)
            if (margin >= 0) {
                twoLineRow.margin(margin)
            }
            // Recycle only after the last attribute read; reads after this call are invalid.
            recycle()
        }

        // Reports the new state directly, because the switch listener below ignores this change:
        // the switch is not pressed when the row is tapped.
        setOnSafeClickListener {
            val newChecked = !tvSwitch.isChecked
            tvSwitch.isChecked = newChecked
            onCheckedChangeListener(newChecked)
        }
        // The isPressed check lets only a user's touch on the switch itself reach the callback,
        // which keeps `checked` and row taps from reporting twice.
        tvSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                onCheckedChangeListener(isChecked)
            }
        }
    }

    var text: String?
        get() = twoLineRow.text
        set(text) {
            twoLineRow.text = text
        }

    var hint: String?
        get() = twoLineRow.hint
        set(hint) {
            twoLineRow.hint = hint
        }

    var secondaryText: String?
        get() = twoLineRow.secondaryText
        set(secondaryText) {
            twoLineRow.secondaryText = secondaryText
        }

    var secondaryHint: String?
        get() = twoLineRow.secondaryHint
        set(secondaryHint) {
            twoLineRow.secondaryHint = secondaryHint
        }

    var secondaryVisible: Boolean
        get() = twoLineRow.secondaryVisible
        set(secondaryVisible) {
            twoLineRow.secondaryVisible = secondaryVisible
        }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    /**
     * The CharSequence is flattened to a String, so any styling spans are dropped.
     */
    fun setText(text: CharSequence?) {
        twoLineRow.text = text?.toString()
    }

    fun setHint(text: CharSequence?) {
        twoLineRow.hint = text?.toString()
    }

    fun setSecondaryText(text: CharSequence?) {
        twoLineRow.secondaryText = text?.toString()
    }

    fun setSecondaryHint(text: CharSequence?) {
        twoLineRow.secondaryHint = text?.toString()
    }

    var checked: Boolean
        get() = tvSwitch.isChecked
        set(checked) {
            tvSwitch.isChecked = checked
        }

    /**
     * A null icon hides the view and sets nothing. An Int is treated as a drawable resource id.
     * Any other type, e.g. a String, throws.
     */
    fun <T> setIcon(icon: T) {
        ivIcon.visible(icon != null)
        if (icon != null) {
            when (icon) {
                is Int -> ivIcon.setImageResource(icon)
                is Drawable -> ivIcon.setImageDrawable(icon)
                is Bitmap -> ivIcon.setImageBitmap(icon)
                else -> throw RuntimeException("icon class is unsupported: $icon")
            }
        }
    }

    // a hidden icon keeps its space in the layout
    fun setIconVisibility(visible: Boolean) {
        ivIcon.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
