/*
 * A BaseRowsLayout row holding a PriceEditText, with accessors that convert between BigDecimal
 * amounts and Money. The overrides give the base class the icon, title and value ids, the layout
 * and the attribute array. setupView adds the enabled state, IME options, and focus and click
 * handling.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import saldo.ui_utils.R
import saldo.ui_utils.entities.Money
import saldo.ui_utils.extensions.setOnSafeClickListener

/**
 * Custom view for displaying one line items with [Money] inside.
 */
class OneLineRowWithPrice @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

  override fun getLogoId(): Int = R.id.ivIcon

  override fun getTitleId(): Int = R.id.tvTitle

  override fun getValueId(): Int = R.id.etPrice

  override fun getViewId(attributes: TypedArray): Int {
    return R.layout.view_row_with_price
  }

  fun getPriceView() = findViewById<PriceEditText>(R.id.etPrice)

  fun getEnteredPrice() = getPriceView().getPrice().run {
    dollarsDecimal
  }

  fun setEnteredPrice(price: BigDecimal) {
    // The amount is scaled by 100 and truncated to a long before it is wrapped in Money, e.g.
    // 12.345 becomes 1234.5 and then 1234.
    val longValue = price.multiply(BigDecimal("100")).toLong()
    getPriceView().setPrice(Money(longValue))
  }

  override fun setupView(context: Context, attributes: TypedArray) {
    super.setupView(context, attributes)
    // The enabled attribute defaults to true and is applied to both the row and the price field.
    attributes.getBoolean(
      R.styleable.BaseRowsLayout_OneLineRowWithPrice_android_enabled,
      true
    ).run {
      isEnabled = this
      getPriceView().isEnabled = this
    }

    val priceImeOptions =
      attributes.getInt(R.styleable.BaseRowsLayout_OneLineRowWithPrice_android_imeOptions, 5)
    getPriceView().setImeOptions(priceImeOptions)

    // Listeners are attached only if the row is enabled at setup time, so enabling it later does
    // not add focus handling or click-to-focus.
    if (isEnabled && !isInEditMode) {
      if (attributes.getBoolean(R.styleable.BaseRowsLayout_OneLineRowWithPrice_handleActiveByFocus, true)) {
        getPriceView().setOnFocusChangedCallback {
          setActive(it)
        }
      }
      setOnSafeClickListener {
        getPriceView().requestFocus()
      }
    }
  }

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

  override fun getAttributesRes(): IntArray {
    return R.styleable.BaseRowsLayout_OneLineRowWithPrice
  }
}
