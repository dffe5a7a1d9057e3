/*
 * A linear layout that inflates a title and a value text view into itself, fills them from XML
 * attributes once at construction, and then lets callers set each line's text and hint by string
 * or resource. Its enabled state is pushed down to every child, which also gets a matching alpha
 * so the whole row looks dimmed together.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_row_with_totals.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin

class RowWithTotals @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_row_with_totals, this)
        // Each string attribute is applied only when present, so a missing one leaves the text or
        // hint from the inflated layout in place.
        context.obtainStyledAttributes(attrs, R.styleable.RowWithTotals).apply {
            getString(R.styleable.RowWithTotals_text)?.let { tvTitle.text = it }
            getString(R.styleable.RowWithTotals_value)?.let { tvValue.text = it }
            getString(R.styleable.RowWithTotals_hint)?.let { tvTitle.hint = it }
            getString(R.styleable.RowWithTotals_valueHint)?.let { tvValue.hint = it }
            // The -1 default marks the attribute as absent: a negative result leaves the margin
            // alone, while 0 or more (e.g. 8dp, returned in pixels) becomes tvValue's end margin.
            getDimension(R.styleable.RowWithTotals_overrideMarginEnd, -1f)
                .takeIf { it >= 0 }
                ?.let { tvValue.margin(end = it) }
            recycle()
        }
    }

    fun setText(text: String?) {
        tvTitle.text = text
    }

    fun setText(@StringRes res: Int) {
        tvTitle.setText(res)
    }

    fun setHint(text: String?) {
        tvTitle.hint = text
    }

    fun setHint(@StringRes res: Int) {
        tvTitle.setHint(res)
    }

    fun setValue(text: String?) {
        tvValue.text = text
    }

    fun setValue(@StringRes res: Int) {
        tvValue.setText(res)
    }

    fun setHintValue(text: String?) {
        tvValue.hint = text
    }

    fun setHintValue(@StringRes res: Int) {
        tvValue.setHint(res)
    }

    /**
     * Each child gets the row's enabled flag and alpha 0.4 or 1 before the row's own flag is set,
     * so the row's own alpha stays untouched.
     */
    override fun setEnabled(enabled: Boolean) {
        // Disabled rows dim their children
        val alpha = if (enabled) 1f else 0.4f
        for (index in 0..childCount)
            getChildAt(index)?.apply {
                this.alpha = alpha
                this.isEnabled = enabled
            }
        super.setEnabled(enabled)
    }

}
