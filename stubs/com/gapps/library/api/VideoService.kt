// Stands in for the video-preview library's service (not served by the registry): holds the context, http client and cache/log switches it is built with.
package com.gapps.library.api

import android.content.Context
import okhttp3.OkHttpClient

class VideoService private constructor(builder: Builder) {
    val context: Context? = builder.context
    val client: OkHttpClient? = builder.client
    val isCacheEnabled: Boolean = builder.cache
    val isLogEnabled: Boolean = builder.log

    class Builder {
        internal var context: Context? = null
        internal var client: OkHttpClient? = null
        internal var cache = false
        internal var log = false

        fun with(context: Context) = apply { this.context = context }
        fun httpClient(client: OkHttpClient) = apply { this.client = client }
        fun enableCache(enable: Boolean) = apply { cache = enable }
        fun enableLog(enable: Boolean) = apply { log = enable }
        fun build() = VideoService(this)
    }
}
