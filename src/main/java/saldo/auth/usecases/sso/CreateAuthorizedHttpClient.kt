/*
 * Builds an OkHttpClient preloaded with the token interceptor and authenticator, then applies the
 * caller's settings.
 */
package saldo.auth.usecases.sso

import okhttp3.OkHttpClient
import saldo.auth.sso.TokenAuthenticator
import saldo.auth.sso.TokenInterceptor

object CreateAuthorizedHttpClient {

    operator fun invoke(action: OkHttpClient.Builder.() -> Unit): OkHttpClient {
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor())
            .authenticator(TokenAuthenticator())

        // The caller's block runs after both token hooks are registered.
        action.invoke(client)

        return client.build()
    }
}
