package app.style

import androidx.annotation.ColorInt

/**
 * Colours of the markdown parts of a message: code text, code background, links and block quotes.
 */
class MarkdownConfig private constructor(
    @ColorInt val codeTextColor: Int,
    @ColorInt val codeBackgroundColor: Int,
    @ColorInt val linkColor: Int,
    @ColorInt val blockQuoteColor: Int
) {
    /** Colours 1 to 4 are code text, code background, link and block quote, in that order. */
    class Builder {
        private var color1 = 0
        private var color2 = 0
        private var color3 = 0
        private var color4 = 0

        fun setColor1(@ColorInt color: Int) = apply { color1 = color }
        fun setColor2(@ColorInt color: Int) = apply { color2 = color }
        fun setColor3(@ColorInt color: Int) = apply { color3 = color }
        fun setColor4(@ColorInt color: Int) = apply { color4 = color }

        fun build() = MarkdownConfig(color1, color2, color3, color4)
    }
}
