/*
 * Rewrites each request's URL by putting the stored domain in place of the _dps_ placeholder, then
 * adds fixed SDK-Version, User-Agent and Connection headers before passing the request on.
 */
package app.network

import app.settings2.SecureStore
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class DomainInterceptor(
    private val domainRepository: SecureStore
) : SafeInterceptor() {

    override fun proceedChain(chain: Interceptor.Chain): Response {
        val original = chain.request()

        val domain = domainRepository.getDomain()
            ?: throw IOException("wrong domain: null")

        // Every _dps_ in the whole URL string is replaced, so a URL whose host is _dps_ gets the
        // stored domain as its host. An unparseable result throws IOException, which
        // SafeInterceptor turns into a 999 response.
        val urlString = original.url().toString().replace("_dps_", domain)
        val url = HttpUrl.parse(urlString)
            ?: throw IOException("wrong domain: $urlString")

        return chain.proceed(
            original.newBuilder()
                .addHeader("SDK-Version", "3.2.2")
                .addHeader("User-Agent", "SDK android")
                .addHeader("Connection", "close")
                .url(url)
                .build()
        )
    }
}
