/*
 * Builds a vertical column of child views from a list of MessageContent parts and keeps them
 * coloured by the current ThemeController. setParts rebuilds every child, and createPartView picks
 * the view type for each part. Plain and markdown text become text views whose links linkTo routes
 * to the TextListener. File and article children report through innerListener, which forwards to
 * the TextListener and loads article data for them. Typeface, author, width and listener must be
 * set before setParts to reach the new children, and setParts reapplies any theme already seen.
 */
package com.synevik.library.utils.views.messages

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.attachment.FileInfo
import app.chat.media.ArticleView
import app.chat.media.CodeView
import app.chat.media.FileView
import app.chat.media.LocationView
import app.chat.media.MediaView
import app.chat.media.QuoteView
import app.chat.media.TextView2
import app.sorting.MessageContent
import app.sorting.MessageItem
import app.style.MarkdownConfig
import app.synevik.util.setStyledText
import app.theme.ThemeController
import com.gapps.library.api.models.video.VideoPreviewModel
import com.gapps.library.utils.isVideoUrl

/**
 * A message bubble's content column: one view per part of the message (text, code, quote, image,
 * file, video link, location, article); ColorTheme holds the colours its parts are drawn with.
 */
open class HcMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ThemeController.ThemeListener {

    /**
     * Colours of one side (incoming or outgoing) of the chat.
     */
    data class ColorTheme(
        @ColorInt val bubbleTextColor: Int,
        @ColorInt val bubbleLinkColor: Int,
        @ColorInt val mdCodeTextColor: Int,
        @ColorInt val mdCodeBackgroundColor: Int,
        @ColorInt val blockQuoteBackgroundColor: Int,
        @ColorInt val fileTextColor: Int
    ) {
        /** Background of a code block drawn on this side (the bubble drawable of code views). */
        @ColorInt
        fun backgroundColor(): Int = mdCodeBackgroundColor

        val textColor: Int get() = bubbleTextColor
    }

    /** What the parts report to the message's holder. */
    interface TextListener {
        fun onMessageClick()
        fun onLinkClick(link: String)
        fun onEmailClick(email: String)
        fun onPhoneClick(phone: String)
        fun onImageClick(url: String?, attachment: FileInfo?)
        fun onPreviewClick(model: VideoPreviewModel?)
        /**
         * Both loaders return their results through the callback rather than as a return value.
         */
        fun loadPreview(url: String, callback: (VideoPreviewModel) -> Unit)
        fun onFileClick(file: MessageItem.MessageFile)
        fun loadArticle(id: Int, callback: (MessageItem.Article?) -> Unit)
        fun onArticleClick(article: MessageItem.Article)
        /**
         * The default does nothing, so implementers override it only when they handle long
         * presses.
         */
        fun onLongClick() {}
    }

    /** What the file and article parts report to this view. */
    interface InnerListener {
        fun onArticleClick(article: MessageItem.Article?)
        fun loadArticle(id: Int, view: ArticleView)
        fun onFileClick(file: MessageItem.MessageFile?)
        fun onFileLoaded(view: FileView)
    }

    /**
     * Text views and innerListener read this field at click time. Code, media, quote and
     * video-link parts keep the value it had when setParts built them.
     */
    private var textListener: TextListener? = null
    private var typeface: Typeface? = null
    private var author = false
    /**
     * The share of bubbleWidth's base width a text view may take; 1 means the full width.
     */
    private var maxWidthPercent = 1f
    private var themeController: ThemeController? = null
    /**
     * Kept for isMediaOnly. A null list from setParts is stored as empty.
     */
    private var parts: List<MessageContent> = emptyList()

    /** The width the bubble may take a share of (setMaxWidthPercent); 0 is the screen's width. */
    var maxWidth: Int = 0

    /**
     * Lets file and article children reach the TextListener through this view. Null articles and
     * files are dropped here.
     */
    private val innerListener = object : InnerListener {
        override fun onArticleClick(article: MessageItem.Article?) {
            article?.let { textListener?.onArticleClick(it) }
        }

        override fun loadArticle(id: Int, view: ArticleView) {
            // The callback fills the given ArticleView once the holder supplies the article. A
            // null result leaves the view as it was.
            textListener?.loadArticle(id) { article -> article?.let { view.setArticle(it) } }
        }

        override fun onFileClick(file: MessageItem.MessageFile?) {
            file?.let { textListener?.onFileClick(it) }
        }

        override fun onFileLoaded(view: FileView) = Unit
    }

    init {
        orientation = VERTICAL
    }

    fun setTextListener(listener: TextListener?) {
        textListener = listener
    }

    fun setTypeface(typeface: Typeface?) {
        this.typeface = typeface
    }

    fun setMaxWidthPercent(percent: Float) {
        maxWidthPercent = percent
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    /** True when every part is an image: the holder then draws no bubble behind it. */
    fun isMediaOnly(): Boolean = parts.isNotEmpty() && parts.all { it is MessageContent.MediaPart }

    fun setParts(parts: List<MessageContent>?) {
        this.parts = parts.orEmpty()
        // All children are rebuilt on every call, even when the parts are unchanged.
        removeAllViews()
        this.parts.forEach { addView(createPartView(it)) }
        // New children are themed at once when a controller has been seen before. Otherwise they
        // wait for the next onThemeChanged.
        themeController?.let { onThemeChanged(it) }
    }

    /**
     * A TextPart whose url is a video link becomes a TextView2 for the preview, and any other
     * TextPart is shown as text like markdown. A quote receives this view's listener, typeface and
     * bubble width before its own parts are set.
     */
    private fun createPartView(part: MessageContent): View = when (part) {
        is MessageContent.MarkdownPart -> createTextView(part.value)
        is MessageContent.TextPart ->
            if (part.url.isVideoUrl()) TextView2(context, part.url, typeface = typeface, listener = textListener)
            else createTextView(part.url)
        is MessageContent.CodePart -> CodeView(context, typeface, textListener).apply { setCode(part.value) }
        is MessageContent.QuotePart -> QuoteView(context).apply {
            textListener = this@HcMessageView.textListener
            typeface = this@HcMessageView.typeface
            maxWidthParent = bubbleWidth()
            setParts(part.items)
        }
        is MessageContent.MediaPart -> MediaView(context, part.url, part.media, textListener)
        is MessageContent.FilePart -> FileView(context, innerListener).apply { setFile(part.file) }
        is MessageContent.LocationPart -> LocationView(context).apply { setLocation(part.location) }
        is MessageContent.ArticlePart -> ArticleView(context, innerListener).apply { setArticle(part.article) }
    }

    private fun createTextView(text: String) = AppCompatTextView(context).apply {
        typeface?.let { setTypeface(it) }
        // This caps the text view's width, not the column's. Markdown colours for the author's
        // side are applied only when a theme controller is already known.
        maxWidth = bubbleWidth()
        val style = themeController?.getMessageStyle(author)
        setStyledText(
            MarkdownConfig.Builder().apply {
                style?.let {
                    setCodeTextColor(it.mdCodeTextColor).setCodeBackgroundColor(it.mdCodeBackgroundColor)
                        .setLinkColor(it.bubbleLinkColor).setBlockQuoteColor(it.blockQuoteBackgroundColor)
                }
            }.build(),
            text
        )
        // Reading back this.text takes the styled result of setStyledText, and linkTo then adds
        // the link spans on top of it.
        setText(linkTo(this.text))
        // Without LinkMovementMethod, the ClickableSpan clicks would not register.
        movementMethod = LinkMovementMethod.getInstance()
        setOnClickListener { textListener?.onMessageClick() }
        setOnLongClickListener { textListener?.onLongClick(); true }
    }

    /** Links, e-mail addresses and phone numbers of a text go to the listener, not to other apps. */
    private fun linkTo(text: CharSequence): CharSequence {
        val spannable = SpannableString(text)
        // Linkify wraps each match in a URLSpan whose url carries a scheme: "mailto:" for e-mail
        // addresses and "tel:" for phone numbers.
        Linkify.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // Each URLSpan is swapped for a ClickableSpan over the same range, so its default of
            // opening another app never runs.
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val url = span.url
                    when {
                        // Example: a span "tel:5551234" reaches onPhoneClick as "5551234". An
                        // e-mail span loses its "mailto:" prefix the same way, and web links reach
                        // onLinkClick in full.
                        url.startsWith("mailto:") -> textListener?.onEmailClick(url.removePrefix("mailto:"))
                        url.startsWith("tel:") -> textListener?.onPhoneClick(url.removePrefix("tel:"))
                        else -> textListener?.onLinkClick(url)
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun bubbleWidth(): Int =
        ((if (maxWidth > 0) maxWidth else resources.displayMetrics.widthPixels) * maxWidthPercent).toInt()

    override fun onThemeChanged(controller: ThemeController) {
        themeController = controller
        val style = controller.getMessageStyle(author)
        for (index in 0 until childCount) {
            // Each child type takes the author side in its own way. Plain text views take the
            // bubble text and link colours directly.
            when (val child = getChildAt(index)) {
                is CodeView -> child.setAuthor(author)
                is FileView -> child.setAuthor(author)
                is ArticleView -> child.setAuthor(author)
                is LocationView -> child.setAuthor(author)
                is QuoteView -> child.author = author
                is AppCompatTextView -> {
                    child.setTextColor(style.bubbleTextColor)
                    child.setLinkTextColor(style.bubbleLinkColor)
                }
            }
            (getChildAt(index) as? ThemeController.ThemeListener)?.onThemeChanged(controller)
        }
    }
}
