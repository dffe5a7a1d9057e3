/*
 * Inflates a bubble-style selectable item with a title and an optional icon, configured once in
 * init from the BubbleSelector styled attributes. Init stores two icon resources and two title
 * colors in fields. setSelected later reads them to recolor the title, set the inner container's
 * selected state and swap or hide the icon. Init applies neither icon, so the image shows the
 * layout's own content until setSelected is first called.
 */
package io.prirerel.pos.ui.views.dashboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import io.prirerel.pos.R
import io.prirerel.pos.ui.views.RobotoRegularTextView

class BubbleSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null means no resource was given for that state, and handleImageViewStateOnSelecting then
     * hides the image instead of showing one.
     */
    private var notSelectedImageRes: Int? = null
    private var selectedImageRes: Int? = null

    /**
     * Both colors are resolved once in init, to either the styled color or a resource fallback;
     * setSelected only reads them.
     */
    @ColorInt private var selectedTextColor = 0
    @ColorInt private var notSelectedTextColor = 0

    init {
        View.inflate(context, R.layout.view_bubbleselector, this)

        // Attributes are read by numeric index into this styleable, so each index below must match
        // the declaration order of BubbleSelector.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BubbleSelector)

        // title text
        val titleTextRes = typedArray.getResourceId(3, 0)
        // A resource id of 0 means the attribute is absent, so the layout's own title text is
        // kept.
        if (titleTextRes != 0) {
            findViewById<RobotoRegularTextView>(R.id.titleView).setText(titleTextRes)
        }

        // image shown while not selected
        val notSelectedImageRes = typedArray.getResourceId(0, 0)
        if (notSelectedImageRes != 0) {
            this.notSelectedImageRes = notSelectedImageRes
        }

        // image shown while selected
        val selectedImageRes = typedArray.getResourceId(1, 0)
        if (selectedImageRes != 0) {
            this.selectedImageRes = selectedImageRes
        }

        // solid background
        val solid = typedArray.getBoolean(2, false)
        // The attribute defaults to false, so the non-solid background is used when it is absent.
        if (solid) {
            findViewById<LinearLayout>(R.id.viewGroup).setBackgroundResource(R.drawable.bg_bubbleselector_solid)
        } else {
            findViewById<LinearLayout>(R.id.viewGroup).setBackgroundResource(R.drawable.bg_bubbleselector)
        }

        // title color while selected
        val selectedTextColor = typedArray.getColor(5, 0)
        // getColor returns the 0 default when the attribute is absent, so a color explicitly set
        // to fully transparent is also replaced by colorAccent.
        this.selectedTextColor = if (selectedTextColor == 0) {
            ContextCompat.getColor(context, R.color.colorAccent)
        } else {
            selectedTextColor
        }

        // title color while not selected
        val notSelectedTextColor = typedArray.getColor(4, 0)
        this.notSelectedTextColor = if (notSelectedTextColor == 0) {
            ContextCompat.getColor(context, R.color.text_color_secondary)
        } else {
            notSelectedTextColor
        }

        // Every read happens before this line; the typed array must not be used after it is
        // recycled.
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        findViewById<RobotoRegularTextView>(R.id.titleView).text = title
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        findViewById<LinearLayout>(R.id.viewGroup).isSelected = selected
        findViewById<RobotoRegularTextView>(R.id.titleView).setTextColor(if (selected) selectedTextColor else notSelectedTextColor)

        handleImageViewStateOnSelecting(selected)
    }

    private fun handleImageViewStateOnSelecting(selected: Boolean) {
        // Branch order matters. The first case takes selected states with no selected image, so
        // the !! in the second branch only sees a set id. The last two branches do the same for
        // the unselected image. For example, selected with only notSelectedImageRes set hides the
        // image.
        when {
            selected && selectedImageRes == null -> findViewById<ImageView>(R.id.imageView).visibility = GONE

            selected -> {
                findViewById<ImageView>(R.id.imageView).setImageResource(selectedImageRes!!)
                findViewById<ImageView>(R.id.imageView).visibility = VISIBLE
            }

            notSelectedImageRes == null -> findViewById<ImageView>(R.id.imageView).visibility = GONE

            else -> {
                findViewById<ImageView>(R.id.imageView).setImageResource(notSelectedImageRes!!)
                findViewById<ImageView>(R.id.imageView).visibility = VISIBLE
            }
        }
    }
}
