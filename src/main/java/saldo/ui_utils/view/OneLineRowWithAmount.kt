/*
 * Builds a form row with an optional icon, a title and an editable price field, all set up once in
 * the initializer from XML attributes. The title acts as a floating label: while the price field
 * has focus, setActive copies the hint into the title text, and on blur it clears the text so the
 * hint shows again. When the row is enabled and not in the layout preview, tapping anywhere on it
 * moves focus to the price field.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_row_with_amount.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener

class OneLineRowWithAmount @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_row_with_amount, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithAmount)
        ivIcon.setImageDrawable(attributes.getDrawable(R.styleable.OneLineRowWithAmount_icon))
        attributes.getString(R.styleable.OneLineRowWithAmount_text)?.let { text ->
            tvTitle.text = text
        }
        attributes.getString(R.styleable.OneLineRowWithAmount_hint)?.let { text ->
            tvTitle.hint = text
        }
        // -1 marks the attribute as absent. Any given dimension, including 0, overrides the
        // title's start margin.
        attributes.getDimension(R.styleable.OneLineRowWithAmount_overrideMarginStart, -1f).let { margin ->
            if (margin >= 0f) {
                tvTitle.margin(margin)
            }
        }
        // The flag goes to both the row and the price field, so a disabled row also blocks typing.
        // It also skips the focus and click wiring below.
        attributes.getBoolean(R.styleable.OneLineRowWithAmount_android_enabled, true).let { enabled ->
            isEnabled = enabled
            getPriceView().isEnabled = enabled
        }
        getPriceView().imeOptions = attributes.getInt(R.styleable.OneLineRowWithAmount_android_imeOptions, EditorInfo.IME_ACTION_NEXT)
        // maxLength defaults to 12 and goes to the price view's own filter.
        getPriceView().setFilter(attributes.getInt(R.styleable.OneLineRowWithAmount_android_maxLength, 12))
        if (isEnabled && !isInEditMode) {
            if (attributes.getBoolean(R.styleable.OneLineRowWithAmount_handleActiveByFocus, true)) {
                getPriceView().setOnFocusChangedCallback { hasFocus ->
                    setActive(hasFocus)
                }
            }
            setOnSafeClickListener {
                getPriceView().requestFocus()
            }
        }
        // This must stay last, because the TypedArray cannot be read after it is recycled.
        attributes.recycle()
    }

    fun getPriceView() = etPrice

    fun setActive(isActive: Boolean) {
        when {
            isActive -> tvTitle.text = tvTitle.hint
            !isActive -> tvTitle.text = null
        }
    }
}
