/*
 * A single-line text input row built on BaseRowsLayout. Its layout holds an icon, the edit field
 * tvEditText and an error icon ivError, and styled attributes are applied to the field in
 * setupView. Most public methods forward to tvEditText, so callers treat the row as the input
 * itself for text, focus, keyboard, input type and errors. There are two error paths: a text error
 * that also requests focus, and an error icon that any edit hides again.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import kotlinx.android.synthetic.main.view_one_line_edit_row.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.clearError
import saldo.ui_utils.extensions.getThemeColor
import saldo.ui_utils.extensions.limitLength
import saldo.ui_utils.extensions.showError
import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.extensions.visible

class OneLineEditRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the watcher added through setOnTextChangedListener, so that watcher can be
     * removed when it is replaced.
     */
    private var textWatcher: TextWatcher? = null

    override fun getViewId(attributes: TypedArray): Int = R.layout.view_one_line_edit_row

    override fun getLogoId() = R.id.ivIcon
    /**
     * The edit field is also the view reported to BaseRowsLayout as the title.
     */
    override fun getTitleId() = R.id.tvEditText

    override fun getAttributesRes() = R.styleable.OneLineEditRow

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        with(attributes) {

            // -1 marks an absent attribute, so the field keeps its layout background unless one is
            // given.
            getResourceId(
                R.styleable.OneLineEditRow_background,
                -1,
            ).also { if (it != -1) tvEditText.setBackgroundResource(it) }

            getInt(
                R.styleable.OneLineEditRow_android_imeOptions,
                EditorInfo.IME_NULL,
            ).also { tvEditText.imeOptions = it }

            // With maxLength="10" the field is limited through limitLength(10); when the attribute
            // is absent (-1), no limit is applied.
            getInt(
                R.styleable.OneLineEditRow_android_maxLength,
                -1,
            ).also {
                if (it != -1) {
                    tvEditText.limitLength(it)
                }
            }

            getInt(
                R.styleable.OneLineEditRow_android_maxLines,
                -1,
            ).also {
                if (it != -1) {
                    tvEditText.maxLines = it
                }
            }

            getInt(
                R.styleable.OneLineEditRow_android_lines,
                -1,
            ).also { if (it != -1) tvEditText.setLines(it) }


            // A row disabled from XML also gets the secondary theme text color, which setEnabled
            // never sets or resets.
            getBoolean(
                R.styleable.OneLineEditRow_android_enabled,
                true,
            ).also {
                tvEditText.isEnabled = it
                if (!it) tvEditText.setTextColor(context.getThemeColor(R.attr.appTextColorSecondary))
            }

            // Editing the text hides the error icon
            tvEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // This runs after every change, including text set in code, so the error icon
                    // is hidden on any edit.
                    setError(false)
                }
            })
        }
    }

    fun text(): String = tvEditText.text.toString()

    /**
     * Shows the field's own error text and moves focus to it; ivError is left as it is.
     */
    fun setError(error: String) {
        tvEditText.error = error
        tvEditText.requestFocus()
    }

    fun setError(error: Boolean) {
        ivError.visible(error)
    }

    private var externalFocusChangeListener: OnFocusChangeListener? = null

    /**
     * The relay reports this row, not the inner field, as the focused view. A null listener still
     * installs the relay, which then does nothing.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        externalFocusChangeListener = l
        tvEditText.setOnFocusChangeListener { _, hasFocus ->
            externalFocusChangeListener?.onFocusChange(this, hasFocus)
        }
    }

    /**
     * Each call adds another watcher; earlier ones stay attached and cannot be removed.
     */
    fun doOnTextChanged(action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) {
        tvEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                action.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun view(): View = tvEditText

    fun cursor(show: Boolean) {
        tvEditText.isCursorVisible = show
    }

    override fun isFocused(): Boolean = tvEditText.isFocused

    override fun clearFocus() {
        if (tvEditText.isFocused) tvEditText.clearFocus()
    }

    /**
     * Focus is requested first so the keyboard opens for this field.
     */
    fun showKeyboard() {
        tvEditText.requestFocus()
        tvEditText.isCursorVisible = true
        context.showKeyboard()
    }

    fun setInputType(type: Int) {
        tvEditText.inputType = type
    }

    fun setImeOption(type: Int) {
        tvEditText.imeOptions = type
    }

    fun showError() {
        tvEditText.showError()
    }

    fun clearError() {
        tvEditText.clearError()
    }

    override fun setEnabled(enabled: Boolean) {
        vRoot.isClickable = enabled
        tvEditText.isEnabled = enabled
        val alpha = if (enabled) 1F else 0.4F
        // The range includes childCount, one past the last child; getChildAt returns null there,
        // so the safe call skips it.
        for (index in 0..childCount) getChildAt(index)?.apply {
            this.alpha = alpha
            isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    /**
     * Only the watcher from the previous call is removed; the error-hiding watcher and those from
     * doOnTextChanged stay attached.
     */
    fun setOnTextChangedListener(listener: TextWatcher) {
        textWatcher?.also { tvEditText.removeTextChangedListener(it) }
        textWatcher = listener
        tvEditText.addTextChangedListener(listener)
    }
}
