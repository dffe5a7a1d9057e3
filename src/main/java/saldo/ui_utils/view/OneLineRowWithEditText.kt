/*
 * Extends the shared row layout with one editable text field, whose input type, length limit and
 * title visibility come from XML attributes. setupView receives the styled attributes, runs the
 * base setup first, and then configures the field found by its view id. Every accessor looks the
 * field up again with findViewById instead of keeping a reference. Tapping the optional clickable
 * area focuses the field and opens the keyboard. Each time the field gains focus, its cursor jumps
 * to the end.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import saldo.ui_utils.R
import saldo.ui_utils.extensions.getThemeColor
import saldo.ui_utils.extensions.limitLength
import saldo.ui_utils.extensions.moveCursorToTheEnd
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

open class OneLineRowWithEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    fun setEditText(value: String) {
        findViewById<EditText>(R.id.tvEditText).setText(value)
        // Only a focused field has its cursor moved, so typing continues after the new value.
        if (findViewById<EditText>(R.id.tvEditText).isFocused) {
            findViewById<EditText>(R.id.tvEditText).moveCursorToTheEnd()
        }

    }

    val editText: String get() = findViewById<EditText>(R.id.tvEditText).text.toString()

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        // With no inputType attribute, the field keeps the input type from the layout.
        if (attributes.hasValue(R.styleable.OneLineRowWithEditText_android_inputType)) {
            val inputType = attributes.getInt(R.styleable.OneLineRowWithEditText_android_inputType, 0)
            findViewById<EditText>(R.id.tvEditText).inputType = inputType
        }

        // -1 means no limit was given. limitLength is applied for any other value, including 0.
        val maxLength = attributes.getInt(R.styleable.OneLineRowWithEditText_android_maxLength, -1)
        if(maxLength != -1) {
            findViewById<EditText>(R.id.tvEditText).limitLength(maxLength)
        }

        // The attribute's integer is matched against enum ordinals, so reordering TitleVisibility
        // changes which attribute value maps to which visibility. An unmatched number yields null,
        // and the title keeps its current visibility.
        val visibility = attributes.getInt(
            R.styleable.OneLineRowWithEditText_titleVisibility,
            TitleVisibility.Visible.ordinal
        ).let {
            when (it) {
                TitleVisibility.Visible.ordinal -> View.VISIBLE
                TitleVisibility.Invisible.ordinal -> View.INVISIBLE
                TitleVisibility.Gone.ordinal -> View.GONE
                else -> null
            }
        }
        visibility?.let { findViewById<View>(getTitleId())?.visibility = it }

        // The clickable area is optional. If the layout lacks it, no tap handler is set.
        findViewById<View>(R.id.clickableView)?.setOnSafeClickListener {
            findViewById<EditText>(R.id.tvEditText).requestFocus()
            findViewById<EditText>(R.id.tvEditText).showKeyboard()
        }

        // This replaces any focus listener set earlier on the field, since a view holds only one.
        findViewById<EditText>(R.id.tvEditText).setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                findViewById<EditText>(R.id.tvEditText).moveCursorToTheEnd()
            }
        }
    }

    /**
     * Each call adds one more anonymous watcher. removeTextWatcher cannot detach it, because no
     * reference is returned. The action receives the text after every change, and the before and
     * after hooks do nothing.
     */
    fun doOnTextChanged(action: (text: CharSequence?) -> Unit) {
        findViewById<EditText>(R.id.tvEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) { }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action(s)
            }

        })
    }

    fun editError() {
        // The color is read from a theme attribute, so the error color follows the current theme.
        // clearEditError sets the theme's primary text color back.
        findViewById<EditText>(R.id.tvEditText).setTextColor(context.getThemeColor(R.attr.appRedColor))
    }

    fun clearEditError() {
        findViewById<EditText>(R.id.tvEditText).setTextColor(context.getThemeColor(R.attr.appTextColorPrimary))
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        findViewById<EditText>(R.id.tvEditText)?.setOnEditorActionListener(listener)
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.tvEditText)?.addTextChangedListener(textWatcher)
    }

    fun removeTextWatcher(textWatcher: TextWatcher) {
        findViewById<EditText>(R.id.tvEditText)?.removeTextChangedListener(textWatcher)
    }

    /**
     * This overrides any inputType applied from attributes in setupView.
     */
    fun setInputType(inputType:Int) {
        findViewById<EditText>(R.id.tvEditText)?.inputType = inputType
    }

    private enum class TitleVisibility {
        Visible,
        Invisible,
        Gone
    }

    /**
     * These overrides give the base class this row's layout, its styleable array, and the ids of
     * the title and value views.
     */
    override fun getViewId(attributes: TypedArray): Int {
        return R.layout.view_one_line_row_with_edit_text
    }

    override fun getAttributesRes() = R.styleable.OneLineRowWithEditText

    override fun getTitleId() = R.id.tvText
    override fun getValueId() = R.id.tvEditText
}
