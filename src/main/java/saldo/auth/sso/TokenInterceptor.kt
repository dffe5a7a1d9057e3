/*
 * Attaches the stored SSO access token to each outgoing request under the header named by
 * AUTHORIZATION, which TokenAuthenticator also checks.
 */
package saldo.auth.sso

import okhttp3.Interceptor
import okhttp3.Response

import saldo.auth.local.data.StorageFactory

class TokenInterceptor : Interceptor {

    private val localStorage by lazy { StorageFactory.localStorage }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = with(chain.request().newBuilder()) {
            // A missing token is sent as an empty value.
            addHeader(AUTHORIZATION, localStorage.getString("sso_access_token", "") ?: "")
        }.build()
        return chain.proceed(request)
    }

    companion object {
        const val AUTHORIZATION = "token"
    }
}
