// Stands in for the video-preview library's url check (not served by the registry): tells whether a text is a link to a known video host.
package com.gapps.library.utils

private val videoUrlRegex = Regex(
    "(?:https?://)?(?:www\\.|m\\.|music\\.|player\\.)?" +
        "(?:youtube\\.com|youtu\\.be|vimeo\\.com|dailymotion\\.com|dai\\.ly|coub\\.com|rutube\\.ru|ted\\.com|" +
        "ustream\\.tv|vzaar\\.com|wistia\\.com|wistia\\.net|wi\\.st|hulu\\.com|facebook\\.com/.+/videos|fb\\.watch)" +
        "/\\S*",
    RegexOption.IGNORE_CASE
)

/** True when the whole (trimmed) text is one link to a video host. */
fun isVideoUrl(url: String?): Boolean = url != null && videoUrlRegex.matches(url.trim())
