// Stands in for the oEmbed video-preview library's service (not served by Maven Central).
package com.gapps.library.api

import android.content.Context
import okhttp3.OkHttpClient

/**
 * Settings of the video preview service: the context and HTTP client it works with, and whether
 * it caches answers and logs.
 */
class VideoService private constructor(
    val context: Context?,
    val client: OkHttpClient?,
    val isCacheEnabled: Boolean,
    val isLogEnabled: Boolean
) {
    class Builder {
        private var context: Context? = null
        private var client: OkHttpClient? = null
        private var cache = false
        private var log = false

        fun with(context: Context) = apply { this.context = context.applicationContext }
        fun httpClient(client: OkHttpClient) = apply { this.client = client }
        fun enableCache(enable: Boolean) = apply { cache = enable }
        fun enableLog(enable: Boolean) = apply { log = enable }
        fun build() = VideoService(context, client, cache, log)
    }
}
