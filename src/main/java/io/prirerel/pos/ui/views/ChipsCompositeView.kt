/*
 * Toggles a chip's look by recoloring an existing rounded layout and its text view, which this
 * plain class wraps rather than owning as a view.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import androidx.core.content.ContextCompat
import com.jcminarro.roundkornerlayout.RoundKornerLinearLayout
import io.prirerel.pos.R

class ChipsCompositeView(
    val context: Context?,
    val layout: RoundKornerLinearLayout,
    val text: RobotoRegularTextView
) {
    private val originalTextColor: Int
    private val originalBackgroundColor: Int
    private val selectedTextColor: Int
    private val selectedBackgroundColor: Int

    init {
        // Colors are resolved once here, and a null context throws at this line. Both text colors
        // come from the same resource, so select and deselect differ visibly only in the
        // background.
        this.originalTextColor = ContextCompat.getColor(context!!, R.color.text_color)
        this.originalBackgroundColor = ContextCompat.getColor(context, R.color.color_pick)
        this.selectedTextColor = ContextCompat.getColor(context, R.color.text_color)
        this.selectedBackgroundColor = ContextCompat.getColor(context, R.color.colorAccent)
    }

    fun select() {
        this.text.setTextColor(this.selectedTextColor)
        this.layout.setBackgroundColor(this.selectedBackgroundColor)
    }

    fun deselect() {
        this.text.setTextColor(this.originalTextColor)
        this.layout.setBackgroundColor(this.originalBackgroundColor)
    }
}
