/*
 * A one-line row that shows a value. By default it takes the theme's selectable item background as
 * touch feedback, unless its selectableBackground attribute is set to false.
 */
package saldo.ui_utils.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import saldo.ui_utils.R

class OneLineRowWithValue @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    //region Override methods
    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)

        // The attribute defaults to true, so a row gets the background unless its layout opts out.
        // resolveAttribute with resolveRefs true yields the drawable's resource id for
        // setBackgroundResource.
        if (attributes.getBoolean(R.styleable.BaseRowsLayout_OneLineRowWithValue_selectableBackground, true)) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            setBackgroundResource(typedValue.resourceId)
        }
    }
    //endregion

    //region Public methods/Click events
    override fun getViewId(attributes: TypedArray): Int = R.layout.view_row_with_value

    override fun getAttributesRes(): IntArray = R.styleable.BaseRowsLayout_OneLineRowWithValue
    //endregion
}
