// Stands in for the oEmbed video-preview library's URL check (not served by Maven Central).
@file:JvmName("VideoUrls")

package com.gapps.library.utils

private val videoHosts = listOf(
    "(?:www\\.|m\\.|music\\.)?youtube\\.com/(?:watch\\?.*v=|embed/|v/|shorts/)[\\w-]{11}",
    "youtu\\.be/[\\w-]{11}",
    "(?:www\\.|player\\.)?vimeo\\.com/(?:[a-z]*/)*\\d{6,11}",
    "(?:www\\.)?dailymotion\\.com/(?:embed/)?video/\\w+",
    "dai\\.ly/\\w+",
    "(?:www\\.)?coub\\.com/(?:embed|view)/\\w+",
    "(?:www\\.|m\\.|web\\.)?facebook\\.com/(?:.+/videos/(?:.+/)?\\d+|watch/?\\?v=\\d+|video\\.php\\?v=\\d+)",
    "(?:www\\.)?hulu\\.com/watch/\\w+",
    "(?:www\\.)?rutube\\.ru/video/(?:embed/)?\\w+",
    "(?:www\\.|embed\\.)?ted\\.com/talks/\\w+",
    "(?:www\\.)?ustream\\.tv/(?:recorded|embed|channel)/\\S+",
    "(?:.+\\.)?vzaar\\.com/(?:videos/)?\\d+",
    "(?:.+\\.)?(?:wistia\\.(?:com|net)|wi\\.st)/(?:medias|embed|series)/\\S+"
).map { Regex("^(?:https?://)?$it.*$", RegexOption.IGNORE_CASE) }

/** True when the whole text is a link to a known video host's video page. */
fun String?.isVideoUrl(): Boolean {
    val text = this?.trim() ?: return false
    if (text.isEmpty() || text.any { it.isWhitespace() }) return false
    return videoHosts.any { it.matches(text) }
}
