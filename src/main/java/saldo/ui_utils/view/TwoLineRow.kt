/*
 * A BaseRowsLayout row with an extra subtitle text view. It gives the base class its layout and
 * styleable, then reads the subtitle's text, hint and visibility from those attributes in
 * setupView. Every subtitle lookup, from attributes or from the public setters, goes through
 * subtitleId, so all of them act on the same view.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import saldo.ui_utils.R

class TwoLineRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    /**
     * The base setup runs first, then only the subtitle attributes that are present are applied.
     */
    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        attributes.getString(R.styleable.BaseRowsLayout_TwoLineRow_subtitleText)?.let {
            findViewById<TextView>(subtitleId)?.text = it
        }
        attributes.getString(R.styleable.BaseRowsLayout_TwoLineRow_subtitleHint)?.let {
            findViewById<TextView>(subtitleId)?.hint = it
        }
        // Attribute values: 0 = visible, 1 = invisible, anything else = gone
        attributes.getInt(
            R.styleable.BaseRowsLayout_TwoLineRow_secondaryVisibility,
            VISIBLE
        ).let {
            // getInt defaults to View.VISIBLE, which is 0, so a row without the attribute takes
            // case 0 and shows the subtitle; a value of 2 falls to else and hides it without
            // keeping its space.
            findViewById<View>(subtitleId).visibility = when (it) {
                0 -> VISIBLE
                1 -> INVISIBLE
                else -> GONE
            }
        }
    }

    override fun getViewId(attributes: TypedArray) = R.layout.view_two_line_row

    override fun getAttributesRes() = R.styleable.BaseRowsLayout_TwoLineRow

    fun setSubtitleText(text: CharSequence?) {
        findViewById<TextView>(subtitleId)?.text = text
    }

    /**
     * Resolves the resource to a string and routes it through the CharSequence setter.
     */
    fun setSubtitleText(@StringRes textRes: Int) {
        setSubtitleText(context.getString(textRes))
    }

    fun setSubtitleHint(text: CharSequence?) {
        findViewById<TextView>(subtitleId)?.hint = text
    }

    fun setSubtitleHint(@StringRes textRes: Int) {
        setSubtitleHint(context.getString(textRes))
    }

    /**
     * Open so a subclass can point every subtitle lookup at another view id.
     */
    protected open val subtitleId get() = R.id.subtitleView

}
