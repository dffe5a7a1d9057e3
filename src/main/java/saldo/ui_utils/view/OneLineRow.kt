/*
 * A one-line row built on BaseRowsLayout that supplies its own layout and styleable array. It also
 * applies an optional title text color on top of the base setup.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import saldo.ui_utils.R

class OneLineRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseRowsLayout(context, attrs, defStyleAttr) {

	override fun setupView(context: Context, attributes: TypedArray) {
		super.setupView(context, attributes)

		//text color
		attributes.getColor(R.styleable.BaseRowsLayout_OneLineRow_textColor, 0).let {
			// 0 serves as the "unset" sentinel, so a fully transparent color cannot be applied
			// through this attribute.
			if (it != 0) {
				findViewById<AppCompatTextView>(R.id.titleView).setTextColor(it)
			}
		}
	}

	override fun getViewId(attributes: TypedArray): Int {
		return R.layout.v2_view_one_line_row
	}

	override fun getAttributesRes(): IntArray = R.styleable.BaseRowsLayout_OneLineRow

	fun badgeVisibility(isVisible: Boolean) {

	}

	fun setActive(isActive: Boolean) {

	}
}
