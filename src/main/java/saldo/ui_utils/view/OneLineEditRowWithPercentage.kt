/*
 * A single-line text input row that pairs an editable field with an icon and a percentage field,
 * all configured from XML attributes. The init block inflates the layout and copies each styled
 * attribute onto the field or icon. Most attributes are applied only when set, using -1 or a
 * default as the "unset" marker. It then recycles the TypedArray and wires up focus and click
 * handling. Focus is redirected to the inner field: setOnFocusChangeListener stores the caller's
 * listener, and the field's own listener forwards every change to it. Most public methods delegate
 * straight to that inner field.
 */
package saldo.ui_utils.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import kotlinx.android.synthetic.main.view_one_line_edit_row_with_percentage.view.*
import saldo.ui_utils.R
import saldo.ui_utils.extensions.clearError
import saldo.ui_utils.extensions.getThemeColor
import saldo.ui_utils.extensions.limitLength
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showError
import saldo.ui_utils.extensions.showKeyboard
import saldo.ui_utils.extensions.visible

class OneLineEditRowWithPercentage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayoutCompat(context, attrs, defStyleAttr) {

	init {
		inflate(context, R.layout.view_one_line_edit_row_with_percentage, this)
		val typedArray = context.obtainStyledAttributes(
			attrs,
			R.styleable.OneLineEditRowWithPercentage)

		typedArray.getDrawable(R.styleable.OneLineEditRowWithPercentage_image)?.let {
			ivIcon.setImageDrawable(it)
		}

		typedArray.getString(R.styleable.OneLineEditRowWithPercentage_hint)?.let {
			tvEditText.hint = it
		}

		// getResourceId returns the -1 sentinel when the attribute is absent, so the field then
		// keeps whatever background the layout gave it.
		typedArray.getResourceId(R.styleable.OneLineEditRowWithPercentage_background, -1).let {
			if (it != -1) {
				tvEditText.setBackgroundResource(it)
			}
		}

		// Unlike the other int attributes, there is no sentinel check here. When the attribute is
		// absent, TYPE_NULL is assigned and replaces whatever input type the inflated field had.
		typedArray.getInt(R.styleable.OneLineEditRowWithPercentage_android_inputType, InputType.TYPE_NULL).let {
			tvEditText.inputType = it
		}

		typedArray.getInt(R.styleable.OneLineEditRowWithPercentage_android_imeOptions, EditorInfo.IME_NULL).let {
			tvEditText.imeOptions = it
		}

		typedArray.getInt(R.styleable.OneLineEditRowWithPercentage_android_maxLength, -1).let {
			if (it != -1) {
				tvEditText.limitLength(it)
			}
		}

		typedArray.getInt(R.styleable.OneLineEditRowWithPercentage_android_maxLines, -1).let {
			if (it != -1) {
				tvEditText.maxLines = it
			}
		}

		typedArray.getInt(R.styleable.OneLineEditRowWithPercentage_android_lines, -1).let {
			if (it != -1) {
				tvEditText.setLines(it)
			}
		}

		// A disabled field additionally switches to the theme's secondary text color.
		typedArray.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_enabled, true).let {
			tvEditText.isEnabled = it
			if (!it) {
				tvEditText.setTextColor(context.getThemeColor(R.attr.appTextColorSecondary))
			}
		}

		typedArray.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_focusable, true).let {
			tvEditText.isFocusable = it
		}

		typedArray.getBoolean(R.styleable.OneLineEditRowWithPercentage_android_focusableInTouchMode, true).let {
			tvEditText.isFocusableInTouchMode = it
		}

		// Only non-negative values are applied, so an explicit 0 is honoured while the -1f default
		// leaves the margin alone.
		typedArray.getDimension(R.styleable.OneLineEditRowWithPercentage_overrideMarginStart, -1f).let {
			if (it >= 0) {
				tvEditText.margin(it)
			}
		}

		typedArray.getBoolean(R.styleable.OneLineEditRowWithPercentage_showIcon, true).let {
			ivIcon.visible(it)
		}

		//percentage filter
		if (!isInEditMode) {
			// This only runs outside the layout editor preview, so the preview never calls
			// setPercentageFilter.
			typedArray.getBoolean(R.styleable.OneLineEditRowWithPercentage_percentageFilter, false).let {
				percentageView.setPercentageFilter(it)
			}
		}

		// None of the listeners below read attributes, so nothing touches the TypedArray after it
		// is recycled.
		typedArray.recycle()

		// The external listener is called first on every focus change. On gaining focus, the row
		// is then marked pressed and reset 50 ms later, producing a brief pressed flash.
		tvEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
			externalFocusChangeListener?.onFocusChange(v, hasFocus)
			if (hasFocus) {
				vRoot.isPressed = true
				vRoot.postDelayed({
					vRoot?.isPressed = false
				}, 50)
			}
		}

		// The row and the field share the same click behaviour: focus the field only if it is not
		// already focused, then show the keyboard.
		vRoot.setOnSafeClickListener {
			if (!tvEditText.isFocused) {
				tvEditText.requestFocus()
			}
			context.showKeyboard()
		}

		tvEditText.setOnSafeClickListener {
			if (!tvEditText.isFocused) {
				tvEditText.requestFocus()
			}
			context.showKeyboard()
		}
	}

	/**
	 * Holds the caller's focus listener. It is set only through setOnFocusChangeListener and read
	 * only inside the field's focus lambda.
	 */
	private var externalFocusChangeListener: OnFocusChangeListener? = null

	//percentage
	val percentageView: PercentageEditText
		get() = findViewById(R.id.etPercentage)

	fun setText(text: String?) {
		tvEditText.setText(text)
	}

	fun setText(@StringRes resId: Int) {
		tvEditText.setText(resId)
	}

	fun setHint(hint: String?) {
		tvEditText.hint = hint
	}

	fun setHint(@StringRes resId: Int) {
		tvEditText.setHint(resId)
	}

	fun text(): String {
		return tvEditText.text.toString()
	}

	/**
	 * Besides setting the error text, this moves focus to the field.
	 */
	fun setError(text: String) {
		tvEditText.error = text
		tvEditText.requestFocus()
	}

	/**
	 * Overridden so the listener attaches to the inner field rather than to this layout; passing
	 * null clears it.
	 */
	override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
		externalFocusChangeListener = listener
	}

	fun view(): View {
		return tvEditText
	}

	/**
	 * Focus state and clearing refer to the inner field, not to the row itself.
	 */
	override fun isFocused(): Boolean {
		return tvEditText.isFocused
	}

	override fun clearFocus() {
		if (tvEditText.isFocused) {
			tvEditText.clearFocus()
		}
	}

	/**
	 * Unlike the click handlers, this requests focus unconditionally and uses the field's
	 * showKeyboard extension rather than the context's.
	 */
	fun showKeyboard() {
		tvEditText.requestFocus()
		tvEditText.showKeyboard()
	}

	fun showError() {
		tvEditText.showError()
	}

	fun clearError() {
		tvEditText.clearError()
	}

	fun setInputType(type: Int) {
		tvEditText.inputType = type
	}
}
