/*
 * Shows quoted message content as an indicator image beside a nested HcMessageView. Callers set
 * textListener, typeface, author and maxWidthParent first. setParts copies them into the inner
 * view together with a computed maximum width, and onThemeChanged styles both children.
 */
package app.chat.media

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sorting.MessageContent
import app.theme.ThemeController
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView

class QuoteView : ConstraintLayout, ThemeController.ThemeListener {

    var textListener: HcMessageView.TextListener? = null

    var typeface: Typeface? = null

    var author = false

    var maxWidthParent: Int = 0
    var maxWidthPercent: Float = 2f / 3

    private val indicator: ImageView

    private val messageView: HcMessageView

    @JvmOverloads
    constructor(context: Context, set: AttributeSet? = null) : super(context, set) {
        inflate(context, R.layout.layout_hc_quote_item, this)
        // Both lookups must follow inflate. Otherwise findViewById finds no child, and assigning
        // null to these non-null fields throws.
        indicator = findViewById(R.id.quote_indicator)
        messageView = findViewById(R.id.text)
        initViews()
    }

    override fun onThemeChanged(themeController: ThemeController) {
        messageView.onThemeChanged(themeController)
        indicator.setImageDrawable(themeController.getBlockQuoteDrawable(author))
    }

    private fun initViews() {}

    private fun computeTextWidth(): Int {
        val spacing = context.resources.getDimensionPixelSize(R.dimen.hc_spacing_large)
        // For example, a parent of 900, an indicator of 12 and spacing of 32 give 856. Before
        // layout indicator.width is 0, and with the default maxWidthParent of 0 the result is
        // negative.
        return maxWidthParent - indicator.width - spacing
    }

    fun setParts(parts: List<MessageContent>?) {
        messageView.setTextListener(textListener)
        messageView.setTypeface(typeface)
        messageView.maxWidth = computeTextWidth()
        messageView.setMaxWidthPercent(0.7f)
        messageView.setParts(parts)
    }
}
