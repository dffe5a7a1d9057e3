/*
 * Adds an Authorization header built from the stored init model's product id and secret to every
 * request, running inside SafeInterceptor so any failure becomes a synthetic error response.
 */
package app.network

import app.session.SettingsStore
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val secureRepository: SettingsStore
) : SafeInterceptor() {

    override fun proceedChain(
        chain: Interceptor.Chain
    ): Response {
        val request = chain.request()

        // With no init model the header is still sent, carrying product="0" and an empty secret.
        val productId = secureRepository.getInitModel()?.productId ?: 0
        val secret = secureRepository.getInitModel()?.secret.orEmpty()

        val authToken = "Bearer product=\"$productId\" secret=\"$secret\""

        val newRequest = request.newBuilder()
            .addHeader("Authorization", authToken)
            .method(request.method(), request.body())
            .build()

        return chain.proceed(newRequest)
    }
}
