/*
 * A row that pairs an icon and a two-line text block with an action button, inflated from one
 * layout and seeded once from XML attributes in init. Taps on the row and on the button both run
 * the same `onClickAction`. Enabling or disabling the row carries over to the button. The text
 * properties and setters only forward to the inner two-line view.
 */
package saldo.ui_utils.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_two_line_row_with_button.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.visible

class TwoLineRowWithButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(
    context, attrs, defStyleAttr
) {

    /**
     * Public and replaceable; one action serves both the row and the button, and the default
     * ignores taps.
     */
    var onClickAction: () -> Unit = {}

    init {
        inflate(context, R.layout.view_two_line_row_with_button, this)
        context.obtainStyledAttributes(attrs, R.styleable.TwoLineRowWithButton).apply {
            val icon = getDrawable(R.styleable.TwoLineRowWithButton_icon)
            ivIcon.setImageDrawable(icon)
            twoLineRow.text = getString(R.styleable.TwoLineRowWithButton_text)
            twoLineRow.hint = getString(R.styleable.TwoLineRowWithButton_hint)
            twoLineRow.secondaryText = getString(R.styleable.TwoLineRowWithButton_secondaryText)
            twoLineRow.secondaryHint = getString(R.styleable.TwoLineRowWithButton_secondaryHint)
            btnAction.text = getString(R.styleable.TwoLineRowWithButton_buttonText)
            // Goes through the overridden setEnabled, which touches btnAction, so it must come
            // after inflate. The attribute defaults to enabled. Disabling also stops row clicks,
            // because a disabled view does not perform clicks.
            isEnabled = getBoolean(R.styleable.TwoLineRowWithButton_buttonEnabled, true)
            val resourceId = getResourceId(R.styleable.TwoLineRowWithButton_icon, -1)
            if (resourceId != -1) {
                ivIcon.visible(true)
                ivIcon.setImageResource(resourceId)
            }
            val showIcon = getBoolean(R.styleable.TwoLineRowWithButton_showIcon, true)
            ivIcon.visible(showIcon)
            // -1 marks "not set"; 0 is honoured, so a value of 0dp removes the start margin.
            val margin = getDimension(R.styleable.TwoLineRowWithButton_overrideMarginStart, -1f)
            if (margin >= 0) {
                twoLineRow.margin(margin)
            }
            // Recycle only after the last attribute read.
            recycle()
        }

        // Both click routes call through the property at tap time, so an action assigned after
        // init is picked up.
        setOnSafeClickListener {
            onClickAction()
        }
        btnAction.setOnSafeClickListener {
            onClickAction()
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

    /**
     * Keeps the button's enabled state in step with the row, so a disabled row also greys out and
     * blocks its button.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        btnAction.isEnabled = enabled
    }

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

    /**
     * Unlike the text setters, this keeps the CharSequence as given, so spans survive.
     */
    fun setButtonText(text: CharSequence?) {
        btnAction.text = text
    }

    /**
     * Resolves the string resource through the view's context, then uses the CharSequence
     * overload.
     */
    fun setButtonText(@StringRes textRes: Int) = setButtonText(context.getString(textRes))

    /**
     * A null icon hides the view. An Int is treated as a drawable resource id. Unsupported types,
     * e.g. a String, throw.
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
