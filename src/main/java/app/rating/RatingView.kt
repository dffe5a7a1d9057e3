/*
 * A horizontal row of three equal-width text options, each tagged with its rating 1 to 3;
 * checkedId holds the current mark and setCheckedId recolours all three, the marked one in the
 * theme's progress colour and the rest in black or white for the background.
 */
package app.rating

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.synevik.util.ColorUtils2
import app.synevik.util.dpToPx
import com.synevik.library.R
import com.synevik.library.core.options.design.HCChatAreaTheme

/**
 * The three-step rating row (1 poor, 2 average, 3 great, as the chat ratings): a tap marks that
 * step and reports it, the step already marked does nothing.
 */
@SuppressLint("ViewConstructor")
class RatingView(
    context: Context,
    private val theme: HCChatAreaTheme,
    private val onRated: (Int) -> Unit
) : LinearLayout(context) {

    private var checkedId: Int? = null
    private val options = listOf(
        1 to R.string.hc_tech_chat_rated_poor,
        2 to R.string.hc_tech_chat_rated_average,
        3 to R.string.hc_tech_chat_rated_great
    ).map { (id, title) ->
        AppCompatTextView(context).apply {
            tag = id
            gravity = Gravity.CENTER
            setText(title)
            val pad = context.dpToPx(8)
            setPadding(pad, pad, pad, pad)
            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener {
                // Marked before onRated is called, and a tap on the already marked step neither
                // recolours nor reports.
                if (checkedId != id) {
                    setCheckedId(id)
                    onRated(id)
                }
            }
        }
    }

    init {
        orientation = HORIZONTAL
        options.forEach { addView(it) }
        // Applies the unmarked colours once at creation; setCheckedId from outside never calls
        // onRated.
        setCheckedId(null)
    }

    /** Marks the stored rating; null (never rated) or an unknown id marks none. */
    fun setCheckedId(id: Int?) {
        checkedId = id
        // Theme colours are resource ids resolved here on every call; the text colour is black or
        // white by the background's luminance.
        val background = ContextCompat.getColor(context, theme.backgroundColor)
        val text = ColorUtils2.getContrastColor(background)
        val accent = ContextCompat.getColor(context, theme.progressViewsColor)
        options.forEach { option ->
            option.setTextColor(if (option.tag == id) accent else text)
        }
    }
}
