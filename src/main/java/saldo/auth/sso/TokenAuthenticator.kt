/*
 * Recovers from 401 responses. If the failed request carried the token header, it refreshes the
 * stored tokens and retries; a second failure signs the user out and gives up. Each retry carries
 * the stored access token, read after any refresh.
 */
package saldo.auth.sso

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import saldo.auth.AuthModuleCore
import saldo.auth.local.data.StorageFactory
import saldo.auth.modules.AuthModule
import saldo.auth.sso.entities.auth.RefreshTokenRequest

class TokenAuthenticator : Authenticator {

    private val localStorage by lazy { StorageFactory.localStorage }
    private val apiSsoService: ApiSsoService by lazy { SsoServicesFactory.apiSsoService }

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request().header(TokenInterceptor.AUTHORIZATION) != null) {
            val tries = responseCount(response)
            AuthModuleCore.logInfo("Unauthorized call. Trying to authorize. Attempt $tries")

            // MAX_ATTEMPTS is 1, so the first 401 counts 1 and is retried, while a 401 on that
            // retry counts 2 and ends in sign-out.
            if (tries > MAX_ATTEMPTS) {
                AuthModuleCore.logInfo("Unauthorized call. Token invalid. Sign out.")
                AuthModule.getInstance().signOut()
                return null
            }

            retrieveNewToken()
        }
        // A request sent without the header is retried once with it, and no refresh happens on
        // that path.
        AuthModuleCore.logInfo("Unauthorized call. Add token.")
        return response.request()
            .newBuilder()
            .header(
                TokenInterceptor.AUTHORIZATION,
                localStorage.getString("sso_access_token", "") ?: ""
            )
            .build()
    }

    /**
     * Blocks the calling thread until the refresh call returns. With no stored refresh token, or
     * no jwt in the body, the stored tokens stay as they were.
     */
    private fun retrieveNewToken() {
        localStorage.getString("sso_refresh_token", null)?.let {
            val tokenRequest = RefreshTokenRequest(it)
            val observable = apiSsoService.refreshTokens(tokenRequest)
            observable.blockingGet().body()?.jwt?.let { jwt ->
                localStorage.putString("sso_access_token", jwt.accessToken)
                localStorage.putString("sso_refresh_token", jwt.refreshToken)
            }
        }
    }

    /**
     * Counts this response plus each earlier one in the priorResponse chain.
     */
    private fun responseCount(response: Response?): Int {
        var result = 1
        var currentResponse = response

        while (true) {
            currentResponse = currentResponse?.priorResponse() ?: break
            result++
        }
        return result
    }

    companion object {
        private const val MAX_ATTEMPTS = 1
    }
}
