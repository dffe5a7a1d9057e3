/*
 * Immutable set of four ARGB colours for markdown parts, built only through Builder, whose setters
 * return the builder for chaining.
 */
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
    class Builder {
        /**
         * A colour never set stays 0, which is fully transparent ARGB.
         */
        private var codeTextColor = 0
        private var codeBackgroundColor = 0
        private var linkColor = 0
        private var blockQuoteColor = 0

        fun setCodeTextColor(@ColorInt color: Int) = apply { codeTextColor = color }
        fun setCodeBackgroundColor(@ColorInt color: Int) = apply { codeBackgroundColor = color }
        fun setLinkColor(@ColorInt color: Int) = apply { linkColor = color }
        fun setBlockQuoteColor(@ColorInt color: Int) = apply { blockQuoteColor = color }

        /**
         * build copies the current values, so the builder can be changed and built again without
         * touching earlier configs.
         */
        fun build() = MarkdownConfig(codeTextColor, codeBackgroundColor, linkColor, blockQuoteColor)
    }
}
