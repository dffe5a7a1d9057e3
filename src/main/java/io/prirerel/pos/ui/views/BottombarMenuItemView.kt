/*
 * Bottom bar entry that inflates an icon-and-title layout into itself, fills both from the
 * BottomBarMenuItem XML attributes, and recolors them when its selected state changes. Each
 * constructor inflates first and only then reads attributes, because handleResources looks up the
 * inflated child views by id. The layout comes from the overridable viewID, so a subclass can swap
 * layouts and still reuse this attribute and selection logic.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import io.prirerel.pos.R

open class BottombarMenuItemView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, viewID, this)
        handleResources(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        inflate(context, viewID, this)
        handleResources(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        inflate(context, viewID, this)
        handleResources(context, attrs)
    }

    private fun handleResources(
        context: Context,
        attrs: AttributeSet?
    ) {
        val ta: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BottomBarMenuItem)

        // Styleable index 0 is the icon and index 1 is the title. A resource id of 0 means the
        // attribute was not set, so the layout's defaults stay.
        val icon = ta.getResourceId(0, 0)
        if (icon != 0) {
            findViewById<ImageView>(R.id.imageView).setImageResource(icon)
        }

        val title = ta.getResourceId(1, 0)
        if (title != 0) {
            findViewById<TextView>(R.id.titleTextView).setText(title)
        }
    }

    // Layout inflated by the constructors; subclasses supply their own
    @get:LayoutRes
    protected open val viewID: Int
        get() = R.layout.view_bottombar_item

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        val selectedColor =
            if (selected) R.color.colorAccent else R.color.text_bottomnavigation
        findViewById<TextView>(R.id.titleTextView).setTextColor(
            ContextCompat.getColor(
                context,
                selectedColor
            )
        )
        // Passing the state on lets the icon's own selected state follow the item.
        findViewById<ImageView>(R.id.imageView).isSelected = selected
    }
}
