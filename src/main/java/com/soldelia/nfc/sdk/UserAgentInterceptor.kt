/*
 * OkHttp interceptor that rebuilds each outgoing request with one header changed and passes it on
 * down the chain.
 */
package com.soldelia.nfc.sdk

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the SDK's own User-Agent with every request, replacing the client's default one.
 */
internal class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces every existing User-Agent value instead of adding a second one, as
        // addHeader() would.
        val request = chain.request().newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
