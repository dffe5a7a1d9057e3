/*
 * Shows a code snippet as text in a message bubble whose background and text colour follow the
 * author flag on each theme change. The constructor applies the optional typeface and a long-click
 * handler once, and setCode only replaces the text.
 */
package app.chat.media

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.theme.ThemeController
import binding.PartCodeBinding
import com.synevik.library.utils.views.messages.HcMessageView

class CodeView : FrameLayout, ThemeController.ThemeListener {

    private val listener: HcMessageView.TextListener?

    private val binding = PartCodeBinding.inflate(LayoutInflater.from(context), this)

    private var author = false

    private val typeface: Typeface?

    constructor(context: Context, typeface: Typeface? = null, listener: HcMessageView.TextListener? = null) : super(context) {
        this.typeface = typeface
        this.listener = listener
        setupListeners()
    }

    /**
     * Reads author at call time, so setAuthor must run first. A later setAuthor has no effect
     * until the next theme change.
     */
    override fun onThemeChanged(themeController: ThemeController) {
        binding.message.background = themeController.getBubbleDrawable(isAuthor())
        binding.message.setTextColor(themeController.getMessageStyle(isAuthor()).textColor)
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun isAuthor() = author

    fun setCode(code: String) {
        binding.message.text = code
    }

    private fun setupListeners() {
        binding.message.let { tv ->
            typeface?.let { tv.typeface = it }
            tv.setOnLongClickListener {
                handleLongClick(it)
            }
        }
    }

    /**
     * Returns true to consume the long press even when there is no listener, so no click follows
     * it.
     */
    private fun handleLongClick(view: View): Boolean {
        listener?.onLongClick()
        return true
    }
}
