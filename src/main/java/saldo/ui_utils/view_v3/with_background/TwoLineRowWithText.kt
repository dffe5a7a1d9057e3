/*
 * Two-line v3 text row that adds nothing to BaseRow beyond returning the two-line text layout as
 * its view id.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import saldo.ui_utils.R

open class TwoLineRowWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRow(context, attrs, defStyleAttr) {

    override fun getViewId(attributes: TypedArray) = R.layout.v3_view_two_line_text
}
