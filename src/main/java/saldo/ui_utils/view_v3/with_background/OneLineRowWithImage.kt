/*
 * Single-line v3 row with a position-based background that shows an image. It uses the one-line
 * image layout and reports imageView as the logo view.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import saldo.ui_utils.R

class OneLineRowWithImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRow(context, attrs, defStyleAttr) {

    override fun getLogoId() = R.id.imageView

    override fun getViewId(attributes: TypedArray) = R.layout.v3_view_one_line_row_image
}
