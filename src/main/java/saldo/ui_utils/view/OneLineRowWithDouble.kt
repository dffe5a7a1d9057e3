/*
 * Works like the amount row, but the field is a decimal number field and there is no icon or
 * enabled attribute. Unless handleActiveByFocus is false, focus changes on the field drive
 * setActive, and a tap on the row focuses the field. Both are skipped only in the layout preview.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_row_with_double.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener

class OneLineRowWithDouble @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_row_with_double, this)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithDouble)
        attributes.getString(R.styleable.OneLineRowWithDouble_text)?.let { text ->
            tvTitle.text = text
        }
        attributes.getString(R.styleable.OneLineRowWithDouble_hint)?.let { text ->
            tvTitle.hint = text
        }
        attributes.getDimension(R.styleable.OneLineRowWithDouble_overrideMarginStart, -1f).let { margin ->
            if (margin >= 0f) {
                tvTitle.margin(margin)
            }
        }
        // Passes decimal places (default 2) and total length (default 10) to the field's filter,
        // in that order.
        getDoubleView().setFilter(
                attributes.getInt(R.styleable.OneLineRowWithDouble_decimalPlacesNum, 2),
                attributes.getInt(R.styleable.OneLineRowWithDouble_android_maxLength, 10)
        )
        if (!isInEditMode) {
            if (attributes.getBoolean(R.styleable.OneLineRowWithDouble_handleActiveByFocus, true)) {
                getDoubleView().setOnFocusChangedCallback { hasFocus ->
                    setActive(hasFocus)
                }
            }
            setOnSafeClickListener {
                getDoubleView().requestFocus()
            }
        }
        attributes.recycle()
    }

    fun getDoubleView() = etDouble

    /**
     * When active, the hint is copied into the title. When inactive, the text is cleared, so the
     * TextView shows the hint again.
     */
    fun setActive(isActive: Boolean) {
        when {
            isActive -> tvTitle.text = tvTitle.hint
            !isActive -> tvTitle.text = null
        }
    }
}
