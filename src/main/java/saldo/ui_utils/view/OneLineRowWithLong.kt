/*
 * A row with an icon, a title and a LongEditText, set up from XML attributes. Focus changes in the
 * number field can drive the title through setActive, and a click anywhere on the row moves focus
 * into that field.
 */
package saldo.ui_utils.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import saldo.ui_utils.R
import saldo.ui_utils.extensions.margin
import saldo.ui_utils.extensions.setOnSafeClickListener

class OneLineRowWithLong @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

  init {
    inflate(context, R.layout.view_row_with_long, this)
    context.obtainStyledAttributes(attrs, R.styleable.OneLineRowWithLong).run {
      findViewById<AppCompatImageView>(R.id.ivIcon).setImageDrawable(
        getDrawable(R.styleable.OneLineRowWithLong_icon)
      )

      getString(R.styleable.OneLineRowWithLong_text)?.run {
        findViewById<AppCompatTextView>(R.id.tvTitle).text = this
      }

      getString(R.styleable.OneLineRowWithLong_hint)?.run {
        findViewById<AppCompatTextView>(R.id.tvTitle).hint = this
      }

      // -1 means the attribute is absent, so an explicit 0 still overrides the title's start
      // margin.
      val overrideMarginStart =
        getDimension(R.styleable.OneLineRowWithLong_overrideMarginStart, -1f)
      if (overrideMarginStart >= 0) {
        findViewById<AppCompatTextView>(R.id.tvTitle).margin(
          overrideMarginStart
        )
      }

      // Without android:maxLength in XML, the number field's filter is built with a limit of 10.
      val maxLength = getInt(R.styleable.OneLineRowWithLong_android_maxLength, 10)
      getLongView().setFilter(maxLength)

      // Focus and click wiring is skipped in the layout editor's preview.
      if (!isInEditMode) {
        if (getBoolean(R.styleable.OneLineRowWithLong_handleActiveByFocus, true)) {
          getLongView().setOnFocusChangedCallback {
            setActive(it)
          }
        }
        setOnSafeClickListener {
          getLongView().requestFocus()
        }
      }

      recycle()
    }
  }

  fun getLongView() = findViewById<LongEditText>(R.id.etLong)

  /**
   * While active, the title shows a copy of its hint; otherwise the title text is cleared and only
   * the hint is displayed.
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
}
