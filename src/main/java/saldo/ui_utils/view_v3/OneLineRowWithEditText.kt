/*
 * Reuses the existing editable one-line row as it is and only returns the v3 edit-text layout when
 * the base class asks for its view id.
 */
package saldo.ui_utils.view_v3

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import saldo.ui_utils.R

open class OneLineRowWithEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : saldo.ui_utils.view.OneLineRowWithEditText(context, attrs, defStyleAttr) {
    override fun getViewId(attributes: TypedArray) = R.layout.v3_one_line_row_edittext
}
