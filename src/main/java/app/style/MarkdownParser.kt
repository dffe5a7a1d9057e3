/*
 * Renders a markdown string to styled text with Markwon, exposes the result as a CharSequence, and
 * records whether the message is just an emoji. render must run first: until then text is null, so
 * length is 0, subSequence is empty and get throws. During rendering, the inline processor turns
 * colon-wrapped shortcodes into EmojiNode objects. The node visitor writes each one as emoji text
 * or an image and adjusts emojiCount, and render turns that count into emojiOnly.
 */
package app.style

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import emoji.EmojiSource
import emoji.EmojiUtils
import io.noties.markwon.image.coil.CoilImagesPlugin
import app.synevik.util.dpToPx
import coil.Coil
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.CodeSpan
import io.noties.markwon.core.spans.HeadingSpan
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.ImageSizeResolverDef
import io.noties.markwon.inlineparser.InlineProcessor
import io.noties.markwon.inlineparser.MarkwonInlineParserPlugin
import java.util.regex.Pattern
import org.commonmark.node.CustomNode
import org.commonmark.node.Image
import org.commonmark.node.Node
import org.commonmark.node.SoftLineBreak

class MarkdownParser(
    private val context: Context,
    private val theme: MarkdownConfig,
    private val source: String? = null,
) : CharSequence {

    private val markwon = buildMarkwon()

    private var text: CharSequence? = null

    fun textLength(): Int = text?.length ?: 0

    fun getMarkwon() = markwon

    /**
     * Builds a new SpannableString on each call, or an empty one when nothing has been rendered.
     */
    fun toSpanned(): Spanned = text?.let { SpannableString(it) } ?: SpannableString("")

    fun isEmojiOnly(): Boolean = emojiOnly

    override val length: Int
        get() = textLength()

    /**
     * Delegates to charAtChecked, so reading any index before render throws
     * IndexOutOfBoundsException.
     */
    override fun get(index: Int): Char = charAtChecked(index)

    override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
        text?.subSequence(startIndex, endIndex) ?: ""

    override fun toString(): String {
        return toSpanned().toString()
    }

    fun charAtChecked(index: Int): Char =
        text?.get(index) ?: throw IndexOutOfBoundsException()

    private var emojiOnly = false
    private var emojiCount = 0

    // Before any emoji node was visited the source itself decides; a single standalone emoji counts as emoji-only
    private fun computeEmojiOnly() = when (emojiCount) {
        0 -> EmojiUtils.isEmojiOnly(source)
        1 -> true
        else -> false
    }

    fun render(preview: Boolean = false): CharSequence? {
        val source = source ?: return null
        // The counter is reset here because the emoji visitor adds to it during each toMarkdown
        // call.
        emojiCount = 0
        this.text = markwon.toMarkdown(source)
        this.emojiOnly = computeEmojiOnly()
        return text?.let {
            // Preview strips size, heading, foreground colour and code styling so the text reads
            // plainly; spans of other classes stay.
            if (preview) {
                SpannableString.valueOf(it).apply {
                    removeSpans(this,
                        RelativeSizeSpan::class.java,
                        HeadingSpan::class.java,
                        ForegroundColorSpan::class.java,
                        CodeSpan::class.java)
                }
            } else it
        }
    }

    /**
     * For each given class, removes every span of that class across the whole text.
     */
    private fun removeSpans(spannable: Spannable, vararg classes: Class<*>) {
        classes.forEach { clazz ->
            spannable.getSpans(0, spannable.length, clazz).forEach {
                spannable.removeSpan(it)
            }
        }
    }

    /**
     * Combines theme and visitor rules, Coil-backed loading for emoji images, and an inline parser
     * that includes the emoji processor.
     */
    private fun buildMarkwon() =
        Markwon.builder(context)
            .usePlugin(ThemePlugin(context, theme))
            .usePlugin(CoilImagesPlugin.create(context, Coil.imageLoader(context)))
            .usePlugin(MarkwonInlineParserPlugin.create { builder ->
                builder.addInlineProcessor(EmojiInlineProcessor()).build()
            })
            .build()

    inner class ThemePlugin(
        private val context: Context,
        private val theme: MarkdownConfig,
    ) : AbstractMarkwonPlugin() {

        override fun configureTheme(builder: MarkwonTheme.Builder) {
            // Headings get no break below them, and block quotes get a 2 dp stripe.
            builder
                .headingBreakHeight(0)
                .codeTextColor(theme.codeTextColor)
                .codeBackgroundColor(theme.codeBackgroundColor)
                .linkColor(theme.linkColor)
                .blockQuoteColor(theme.blockQuoteColor)
                .blockQuoteWidth(context.dpToPx(2))
        }

        override fun configureVisitor(builder: MarkwonVisitor.Builder) {
            // A single newline in the source becomes a real line break instead of a space.
            builder.on(SoftLineBreak::class.java) { visitor, _ -> visitor.forceNewLine() }
            builder.on(EmojiNode::class.java, EmojiNodeVisitor())
        }

        override fun configureConfiguration(builder: MarkwonConfiguration.Builder) = Unit
    }

    inner class EmojiNodeVisitor : MarkwonVisitor.NodeVisitor<EmojiNode> {
        /**
         * Known emoji are written as text. Otherwise the node becomes a commonmark Image, which
         * the image plugin loads from imageUrl.
         */
        override fun visit(visitor: MarkwonVisitor, node: EmojiNode) {
            val text = node.source?.asText()
            if (text != null) {
                visitor.builder().append(text)
            } else if (node.imageUrl != null) {
                visitor.visit(node.toImage())
            }
            // A node with a sibling sits among other inline content, so it lowers the count; a
            // lone node raises it. For example, ":smile:" alone gives 1, so emojiOnly is true,
            // while "hi :smile:" gives -1 and false.
            if (node.next != null || node.previous != null) {
                emojiCount--
            } else {
                emojiCount++
            }
        }
    }

    /**
     * Built either from a shortcode, which gives an EmojiSource, or from an image URL with a
     * description. The no-argument constructor leaves both empty.
     */
    inner class EmojiNode() : CustomNode() {
        var source: EmojiSource? = null
            private set
        var imageUrl: String? = null
            private set
        private var description: String? = null

        constructor(code: String) : this() {
            source = EmojiUtils.sourceOf(code)
        }

        constructor(image: String, description: String) : this() {
            imageUrl = image
            this.description = description
        }

        fun toImage(): Image = Image(imageUrl, description)
    }

    class IconSizeResolver : ImageSizeResolverDef() {

        /**
         * Read once from the system display metrics on first use, with no synchronization around
         * that first read.
         */
        val density by lazy(LazyThreadSafetyMode.NONE) { Resources.getSystem().displayMetrics.density }

        /**
         * Every image gets a square of 22 dp, for example 66 by 66 px at density 3.
         */
        override fun resolveImageSize(drawable: AsyncDrawable): Rect = Rect(
            0, 0,
            (22 * density).toInt(),
            (22 * density).toInt()
        )
    }

    inner class EmojiInlineProcessor : InlineProcessor() {
        override fun specialCharacter(): Char = ':'

        /**
         * Codes are word characters and hyphens, e.g. ":thumbs-up:" gives "thumbs-up". A word
         * character right after the closing colon, as in a time "10:30:45", makes it no code.
         */
        private val shortcodePattern = Pattern.compile("^:([\\w-]+):(?!\\w)")

        /**
         * Called when the parser reaches ':'. If the pattern does not match here, null leaves the
         * colon to normal text parsing. A known code becomes an emoji node. Any other well-formed
         * code becomes an image node with a fixed logo image, so unknown shortcodes never show as
         * plain text.
         */
        override fun parse(): Node? {
            val code = match(shortcodePattern)?.removeSurrounding(":") ?: return null
            return if (EmojiUtils.isKnown(code)) {
                EmojiNode(code)
            } else {
                EmojiNode("https://assets.example/v2/assets/images/logo.svg", "logo")
            }
        }
    }
}
