/*
 * Tablet side-menu variant of the bottom bar item. It supplies a different layout through viewID
 * and adds a background highlight on selection.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import io.prirerel.pos.R

class LeftNavigationMenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottombarMenuItemView(context, attrs, defStyleAttr) {
    @get:LayoutRes
    override val viewID: Int
        get() = R.layout.view_bottombar_item_tablet

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)

        // The base call has already set the title color and the icon state. This step adds the
        // contentView background and is skipped if the layout lacks that view.
        val selectedColor =
            if (selected) R.color.colorBackground else R.color.color_black

        findViewById<View?>(R.id.contentView)?.setBackgroundColor(
            ContextCompat.getColor(
                context,
                selectedColor
            )
        )
    }

    fun setTitleText(titleText: String) {
        findViewById<TextView?>(R.id.titleTextView)?.setText(titleText)
    }
}
