/*
 * Decides which MessageViewType a chat message is shown as and splits message text into typed
 * content pieces. A caller configures a TextBuilder with setRole and setTextOnly, then calls
 * build, which derives URL and event flags from the text. build then creates a MessageTextBuilder
 * through the private constructor, which copies every flag at that moment, and resolve maps the
 * flag combination to a role-specific view type. The MessageTextFormat companion separately pairs
 * link patterns with video, image or text types through a RegexMatcher chain.
 */
package app.chat.message

import app.settings.ConfigLoader
import app.sorting.MessageContent
import app.sorting.MessageViewType
import app.style.RegexMatcher
import com.gapps.library.utils.isVideoUrl
import util.log.DebugLog
import java.util.regex.Pattern

/**
 * The constructors are private, so instances come only from TextBuilder.build, which holds all
 * flag values already computed.
 */
class MessageTextBuilder private constructor(
    private val role: String,
    private val isImageUrl: Boolean,
    private val isSystem: Boolean,
    private val isSubscribed: Boolean,
    private val isVideoUrl: Boolean,
    private val isSvg: Boolean,
    private val isVideo: Boolean,
    private val isTech: Boolean,
    private val isImage: Boolean,
    private val isSvgUrl: Boolean,
    private val isChatEvent: Boolean
) {
    /**
     * Each flag is taken from the builder's property of the same name, and role from its role.
     */
    private constructor(builder: TextBuilder) : this(
        isSystem = builder.isSystem,
        isImageUrl = builder.isImageUrl,
        isTech = builder.isTech,
        isSvg = builder.isSvg,
        isImage = builder.isImage,
        isSvgUrl = builder.isSvgUrl,
        isChatEvent = builder.isChatEvent,
        isVideo = builder.isVideo,
        isVideoUrl = builder.isVideoUrl,
        isSubscribed = builder.isSubscribed,
        role = builder.role
    )

    /**
     * role is passed to the *ForRole factories, and the parameter text is only logged.
     */
    fun resolve(text: String?): MessageViewType {
        // tech messages and known chat events are always shown as system messages
        val result = when {
            // Checked first, so a tech role wins over every URL or subscription flag.
            isTech -> MessageViewType.SYSTEM
            // Reached only for non-tech roles whose whole text is a known event name.
            isChatEvent -> MessageViewType.SYSTEM
            // Comes before the URL checks, so a subscribed non-system message gets the file type
            // even when its text is an image URL.
            isSubscribed && (isSystem && isImage || !isSystem) ->
                MessageViewType.fileForRole(this.role)
            // If a subscribed message reaches this line, it is a system message without isImage;
            // the inner test is then false, so it falls to imageForRole even without any URL.
            !isImageUrl && !isSvgUrl && (!isSubscribed || !isSystem || isImage) -> when {
                // Example: plain text with isVideoUrl true and no image or svg URL flag gives the
                // video type for the role.
                isVideoUrl -> MessageViewType.videoForRole(this.role)
                // The svg and video flags produce the same text type as the default branch.
                isSvg -> MessageViewType.textForRole(this.role)
                isVideo -> MessageViewType.textForRole(this.role)
                else -> MessageViewType.textForRole(this.role)
            }
            else -> MessageViewType.imageForRole(this.role)
        }

        // Only the first line of the text is logged, and only while the config flag is on.
        if (ConfigLoader.isMessageTypeLogEnabled) {
            DebugLog.debug("MESSAGE_TYPE", "${result.name}, ${text?.substringBefore("\n")}")
        }

        return result
    }

    /**
     * The text is fixed at construction, and the URL and event flags derived from it are computed
     * only inside build.
     */
    class TextBuilder(private val text: String?) {
        var isTech = false
            private set
        var isImage = false
            private set
        var isSvg = false
            private set
        var isSystem = false
            private set
        var isSvgUrl = false
            private set
        var isImageUrl = false
            private set
        var isVideo = false
            private set
        var isVideoUrl = false
            private set
        var isSubscribed = false
            private set
        private var isTextOnly = false
        var isChatEvent = false
            private set
        /**
         * Defaults to "customer" and keeps its previous value when setRole receives null.
         */
        var role: String = "customer"
            private set

        fun setRole(role: String?): TextBuilder {
            // setRole(null) still resets isTech to false, even though the role itself is left
            // unchanged.
            isTech = role == "tech"
            if (role != null) this.role = role
            return this
        }

        fun setTextOnly(textOnly: Boolean): TextBuilder{
            isTextOnly = textOnly
            return this
        }

        fun build(): MessageViewType {
            // The text-only path skips every pattern check, so the URL, event and tech flags do
            // not affect the result.
            if (isTextOnly) {
                if (ConfigLoader.isMessageTypeLogEnabled) DebugLog.debug("MESSAGE_TYPE", "is text with parts")
                return MessageViewType.textForRole(role)
            }

            isSvgUrl = text != null && svgRegex.matches(text)
            isImageUrl = text != null && imageRegex.matches(text)
            isVideoUrl = text.isVideoUrl()
            // Example: "SET_RATING" counts as an event because of the uppercasing, while "none"
            // does not because it maps to NONE.
            isChatEvent = ChatEventType.fromString(text) != ChatEventType.NONE

            if (ConfigLoader.isMessageTypeLogEnabled) {
                DebugLog.debug("MESSAGE_TYPE", "++++++++++++++++++++++++++++++++++++>")
                DebugLog.debug("MESSAGE_TYPE", "is image: $isImageUrl")
                DebugLog.debug("MESSAGE_TYPE", "is svg: $isSvgUrl")
                DebugLog.debug("MESSAGE_TYPE", "is video: $isVideoUrl")
                DebugLog.debug("MESSAGE_TYPE", "is NotTechNone: $isChatEvent")
            }

            // Must come after the flag assignments above, because the private constructor copies
            // the values as they are at this point.
            return MessageTextBuilder(this).resolve(text)
        }

        companion object {
            /**
             * Group 1 is the http(s) URL up to its image extension, and trailing non-separator
             * characters and an optional ")" are allowed after it.
             */
            private val imageRegex =
                "(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:\\.(?:png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?".toRegex()
            private val svgRegex =
                "(?:\\!\\[[\\w ]*\\][\\(]?)?((?:http[s]?:\\/\\/)?[^\\\\\\n\\s]+\\.(?:svg))[\\)]?".toRegex()

            fun findImageUrl(text: String?): String? {
                return text
                    ?.let { imageRegex.find(it) }
                    ?.groups
                    ?.get(1)
                    ?.value
            }
        }
    }

    companion object MessageTextFormat {
        /**
         * Each pattern is paired with the role's video or image type, and withDefault supplies the
         * text type for the rest.
         */
        fun extractEmbeds(text: String?, role: String): List<MessageContent>? {
            text ?: return null

            val video = MessageViewType.videoForRole(role)
            val image = MessageViewType.imageForRole(role)
            val textType = MessageViewType.textForRole(role)

            // match returns a matcher, so the variable is reassigned with the whole chain.
            var regexMatch = RegexMatcher()

            // The last pattern in the chain is the same string as imageRegex, so image links are
            // typed as images here as well.
            try {
                regexMatch = regexMatch
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)?(?:www)?\\.?coub\\.com\\/(?:embed|view|api)\\/([_a-zA-Z0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?://)?(?:www\\.)?(?:(?:dailymotion\\.com(?:/embed)?/video)|dai\\.ly)/([a-zA-Z0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?://)?(?:www.|web.|m.)?(?:facebook|fb)?.com/(?:(?:video.php|watch?/)?\\?v=|.+/videos(?:/.+)?/)(\\d+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)?(?:www.)?hulu\\.(?:(?:com\\/\\S*(?:w(?:atch)?|eid)(?:\\/|=)?)|(?:tv\\/))?([a-zA-Z0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?://)(?:w{3})?(?:player\\.)?rutube\\.ru/video/(?:embed/)?([A-Za-z0-9]+)[^,\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)?(?:www|embed)?\\.?ted\\.com\\/talks\\/([_a-zA-Z0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)?(?:www\\.)?ustream.(?:com|tv)\\/(?:recorded|embed|channel)\\/?(?:([0-9]+)|(\\S+))[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?://)(?:w{3})?(?:player\\.)?vimeo\\.com/(?:[a-z]*/)*([0-9]{6,11})[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?://)?(?:.+)?vzaar.com/?(?:videos/)?([0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)?(?:.+)?(?:wistia\\.(?:com|net)|wi\\.st)\\/(?:medias|embed|series)\\/(?:iframe\\/?)?(?:\\S+\\?\\S*wvideoid=)?([a-zA-Z0-9]+)[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)(?:www.)?(?:m.)?music.youtu(?:be|.be)?(?:\\.com)?(?:(?:\\w*.?:\\/\\/)?\\w*.?\\w*-?.?\\w*\\/(?:embed|e|v|watch|.*\\/)?\\??(?:feature=\\w*\\.?\\w*)?&?(?:v=)?\\/?)([\\w\\d_-]{11})[^,;\\s]*"), video)
                    .match(Pattern.compile("(?:http[s]?:\\/\\/)(?:www.)?(?:m.)?youtu(?:be|.be)?(?:\\.com)?(?:(?:\\w*.?:\\/\\/)?\\w*.?\\w*-?.?\\w*\\/(?:embed|e|v|watch|.*\\/)?\\??(?:feature=\\w*\\.?\\w*)?&?(?:v=)?\\/?)([\\w\\d_-]{11})[^,;\\s]*"), video)
                    .match(Pattern.compile("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:\\.(?:png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?"), image)

                return regexMatch.withDefault(textType).resolve(text)

            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reached only when something in the try block threw, so a failure returns null just
            // like null input does.
            return null
        }
    }
}
