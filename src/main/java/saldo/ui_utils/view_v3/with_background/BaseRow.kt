/*
 * Gives v3 rows a background chosen by the row's position in a group, plus a divider. Either an
 * integer XML attribute or a later call with an enum value picks one of four drawables for the
 * content view and decides whether the divider shows. Both paths go through the same two helpers
 * keyed by enum ordinal. Because of that, the attribute's integer values must match the
 * declaration order of BackgroundByPosition.
 */
package saldo.ui_utils.view_v3.with_background

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import saldo.ui_utils.R
import saldo.ui_utils.view.BaseRowsLayout

abstract class BaseRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRowsLayout(context, attrs, defStyleAttr) {

    /**
     * Order matters: ordinals 0 to 3 are compared with the raw backgroundByPosition attribute
     * value, so reordering the entries changes what existing layouts get.
     */
    enum class BackgroundByPosition {
        Standalone,
        Center,
        Top,
        Bottom
    }

    override fun getTitleId() = R.id.keyView

    override fun getValueId() = R.id.valueView

    override fun getAttributesRes() = R.styleable.BaseRowV3

    override fun setupView(context: Context, attributes: TypedArray) {
        super.setupView(context, attributes)
        // When the attribute is missing it defaults to 0, which is Standalone.
        val backgroundByPositionOrdinalValue =
            attributes.getInt(R.styleable.BaseRowV3_backgroundByPosition, 0)
        // The content and divider lookups use ?., so a layout without those ids is skipped without
        // an error.
        getBackgroundResByPosition(backgroundByPositionOrdinalValue)?.let { backgroundResId ->
            findViewById<View>(R.id.contentView)?.setBackgroundResource(backgroundResId)
        }
        findViewById<View>(R.id.dividerView)?.visibility =
            if (dividerIsVisible(backgroundByPositionOrdinalValue)) View.VISIBLE else View.GONE
    }

    /**
     * Only Center and Top show the divider. For example, ordinal 3 (Bottom) or 0 (Standalone) sets
     * it to GONE.
     */
    private fun dividerIsVisible(backgroundByPositionEnumOrdinal: Int): Boolean =
        listOf(
            BackgroundByPosition.Center.ordinal,
            BackgroundByPosition.Top.ordinal,
        ).contains(backgroundByPositionEnumOrdinal)

    /**
     * Any other ordinal gives null, which leaves the content view's background untouched while the
     * divider is still hidden.
     */
    private fun getBackgroundResByPosition(enumOrdinal: Int) =
        when (enumOrdinal) {
            BackgroundByPosition.Standalone.ordinal -> R.drawable.bg_fulfill_standalone
            BackgroundByPosition.Center.ordinal -> R.drawable.bg_fulfill_center
            BackgroundByPosition.Top.ordinal -> R.drawable.bg_fulfill_top
            BackgroundByPosition.Bottom.ordinal -> R.drawable.bg_fulfill_bottom
            else -> null
        }

    /**
     * Applies the same rules as the attribute path, for rows positioned in code. For example, Top
     * sets bg_fulfill_top and makes the divider visible.
     */
    fun setBackgroundByPosition(backgroundByPosition: BackgroundByPosition) {
        getBackgroundResByPosition(backgroundByPosition.ordinal)?.let { backgroundResId ->
            findViewById<View>(R.id.contentView)?.setBackgroundResource(backgroundResId)
        }
        findViewById<View>(R.id.dividerView)?.visibility =
            if (dividerIsVisible(backgroundByPosition.ordinal)) View.VISIBLE else View.GONE
    }
}
