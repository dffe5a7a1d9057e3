// Stands in for the oEmbed video-preview library's preview model (not served by Maven Central).
package com.gapps.library.api.models.video

/** A video link's preview: the page, its thumbnail, title, host name and the link that plays it. */
class VideoPreviewModel(
    val url: String? = null,
    val thumbnailUrl: String? = null,
    val videoTitle: String? = null,
    val videoHosting: String? = null,
    val linkToPlay: String? = null
)
