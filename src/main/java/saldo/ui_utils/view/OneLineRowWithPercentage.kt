/*
 * A BaseRowsLayout row holding a PercentageEditText. It overrides the base hooks to supply the
 * layout, the title id and the attribute array, and extends setupView to configure the percentage
 * field.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import saldo.ui_utils.R
import saldo.ui_utils.extensions.setOnSafeClickListener

/**
 * Extends [BaseRowsLayout] for adding percentage view.
 */
class OneLineRowWithPercentage @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

  fun getPercentageView() = findViewById<PercentageEditText>(R.id.etPercentage)

  override fun setupView(context: Context, attributes: TypedArray) {
    super.setupView(context, attributes)
    // -1 marks a missing imeOptions attribute; only a value of 0 or more replaces the field's own
    // IME options.
    val imeOptions = attributes.getInt(R.styleable.OneLineRowWithPercentage_android_imeOptions, -1)
    if (imeOptions >= 0) {
      findViewById<PercentageEditText>(R.id.etPercentage).setImeOptions(imeOptions)
    }
    if (!isInEditMode) {
      if (attributes.getBoolean(R.styleable.OneLineRowWithPercentage_handleActiveByFocus, true)) {
        getPercentageView().setOnFocusChangedCallback {
          setActive(it)
        }
      }
      // The percentage filter is off unless the percentageFilter attribute is set to true.
      getPercentageView()
        .setPercentageFilter(attributes.getBoolean(R.styleable.OneLineRowWithPercentage_percentageFilter, false))
      setOnSafeClickListener {
        getPercentageView().requestFocus()
      }
    }
  }

  /**
   * The title holds a copy of its hint while the field is focused and is cleared afterwards, so an
   * inactive row shows only the hint.
   */
  fun setActive(active: Boolean) {
    when {
      active -> {
        findViewById<AppCompatTextView>(R.id.tvTitle).text =
          findViewById<AppCompatTextView>(R.id.tvTitle).hint
      }
      !active -> {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = null
      }
    }
  }

  override fun getTitleId(): Int = R.id.tvTitle

  override fun getViewId(attributes: TypedArray): Int {
    return R.layout.view_row_with_percentage
  }

  override fun getAttributesRes(): IntArray {
    return R.styleable.OneLineRowWithPercentage
  }
}
