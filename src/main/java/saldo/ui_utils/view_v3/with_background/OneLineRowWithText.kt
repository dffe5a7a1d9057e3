/*
 * Single-line v3 text row. All behaviour, including background and divider, comes from BaseRow;
 * this class only supplies the one-line text layout.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import saldo.ui_utils.R

open class OneLineRowWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRow(context, attrs, defStyleAttr) {

    override fun getViewId(attributes: TypedArray) = R.layout.v3_view_one_line_row_text
}
