/*
 * A compound row view that inflates view_one_line_action_row into itself and sets its icon,
 * primary text, hint and text color from the OneLineActionRow XML attributes. Callers then change
 * the text, icon visibility and error icon through setters, which look up the child views by id on
 * every call. Disabling the row also dims and disables its children.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import saldo.ui_utils.R
import saldo.ui_utils.extensions.visible

class OneLineActionRow @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_one_line_action_row, this)

        // The TypedArray must stay open until every attribute is read; it is recycled at the end
        // of init.
        val array = context.obtainStyledAttributes(attrs, R.styleable.OneLineActionRow)
        findViewById<AppCompatImageView>(R.id.ivIcon)
                .setImageDrawable(array.getDrawable(R.styleable.OneLineActionRow_icon))

        array.getString(R.styleable.OneLineActionRow_text)?.let {
            findViewById<AppCompatTextView>(R.id.tvPrimaryText).text = it
        }

        array.getString(R.styleable.OneLineActionRow_hint)?.let {
            findViewById<AppCompatTextView>(R.id.tvPrimaryText).hint = it
        }

        // -1 is the default that stands for no color given, in which case the layout's own text
        // color is kept.
        array.getColor(R.styleable.OneLineActionRow_android_textColor, -1).let {
            if (it != -1) {
                findViewById<AppCompatTextView>(R.id.tvPrimaryText).setTextColor(it)
            }
        }

        array.recycle()
    }

    fun setText(text: CharSequence?) {
        findViewById<AppCompatTextView>(R.id.tvPrimaryText).apply {
            this.text = text
        }
    }

    fun setText(@StringRes resId: Int) {
        findViewById<AppCompatTextView>(R.id.tvPrimaryText).setText(resId)
    }

    fun setIconVisible(visible: Boolean): Unit =
        findViewById<AppCompatImageView>(R.id.ivIcon).run {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the icon is hidden.
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }

    fun setError(isError: Boolean) =
        findViewById<AppCompatImageView>(R.id.ivError).run {
            visible(isError)
        }

    override fun setEnabled(enabled: Boolean) {
        // The range includes childCount; getChildAt returns null for that index, and the safe call
        // skips it.
        for (i in 0..childCount) {
            getChildAt(i)?.apply {
                // Disabled children are faded to 40% opacity and go back to full opacity when
                // enabled again.
                alpha = if (enabled) 1.0f else 0.4f
                isEnabled = enabled
            }
        }

        super.setEnabled(enabled)
    }
}
