/*
 * Attaches an access token to each request. When no token is stored it first gets one, when the
 * token has expired it refreshes it, and it saves whatever the auth API returns. proceedChain
 * picks the path, fetchAuth and refreshAuth call the API, and saveAuthResponse stores the tokens
 * and the customer id. The refreshing flag is shared across threads so only one auth or refresh
 * call runs at a time; other threads poll it every second. A failed refresh falls back to a full
 * authentication.
 */
package app.network

import app.api.AuthApi
import app.session.AuthToken
import app.session.SettingsStore
import app.settings2.SecureStore
import data.userprefs.CacheStore
import com.synevik.library.repository.models.remote.auth.NAuthResponse
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefreshInterceptor(
    private val api: AuthApi,
    private val domainRepository: SecureStore,
    val customerRepository: CacheStore,
    val secureRepository: SettingsStore
) : SafeInterceptor() {

    /**
     * Works as a lock: compareAndSet takes it before an API call, and it must be cleared on both
     * success and failure, or later callers poll forever.
     */
    private var refreshing = AtomicBoolean(false)

    override fun proceedChain(
        chain: Interceptor.Chain
    ): Response {
        val currentToken = secureRepository.getAccessToken()

        // A null token leads to fresh authentication, and an unexpired token is reused as is. An
        // expired token is refreshed, or re-authenticated when no refresh token is stored. If the
        // chosen path yields null, the header is sent as an empty string.
        val cachedToken = when {
            currentToken == null -> saveAuthResponse(fetchAuth())
            !currentToken.isExpired() -> currentToken
            else -> {
                val oldRefreshToken = secureRepository.getRefreshToken()

                if (oldRefreshToken == null) saveAuthResponse(fetchAuth())
                else saveAuthResponse(refreshAuth(oldRefreshToken, currentToken))
            }
        }

        val request = chain.request()
        val newRequest = request.newBuilder()
            .addHeader("Authorization", cachedToken?.toString() ?: "")
            .method(request.method(), request.body())
            .build()

        return chain.proceed(newRequest)
    }

    private fun fetchAuth(): NAuthResponse? {
        // Polls once a second until no auth or refresh call is in flight, before reading the
        // device and user data.
        while (refreshing.get()) {
            Thread.sleep(1000)
        }

        val domain = domainRepository.getDomain()
            ?: throw RuntimeException("Domain not found")

        val uuid = customerRepository.userModelId
        val deviceIdWithLiveInfo = customerRepository.deviceIdWithLiveInfo
        val deviceId = deviceIdWithLiveInfo.first
        val live = deviceIdWithLiveInfo.second

        // A stored user model id on a device whose live flag is false sends a null userId; any
        // other case sends the cached userId.
        val userId = when {
            uuid != null && !live -> null
            else -> customerRepository.userId
        }

        val productId = secureRepository.getInitModel()?.productId ?: 0
        val secret = secureRepository.getInitModel()?.secret.orEmpty()
        val auth = "Bearer product=\"$productId\" secret=\"$secret\""

        while (!refreshing.compareAndSet(false, true)) {
            Thread.sleep(1000)
        }

        var response: NAuthResponse? = null
        try {
            response = api.authenticate(
                domain,
                uuid,
                userId,
                deviceId,
                mutableMapOf("Authorization" to auth)
            ).execute()
                .body()
            // The flag is cleared here and again in the catch; a null body simply returns null.
            refreshing.set(false)
        } catch (e: Exception) {
            // Authentication failed; no token is returned
            refreshing.set(false)
            e.printStackTrace()
        }

        return response
    }

    private fun refreshAuth(
        refreshToken: AuthToken,
        authToken: AuthToken
    ): NAuthResponse? {
        while (!refreshing.compareAndSet(false, true)) {
            Thread.sleep(1000)
        }

        // A null body throws. Any exception then releases the flag before calling fetchAuth, which
        // waits on that same flag, so the release has to come first.
        return try {
            val response = api.refreshAuth(
                refreshToken.token,
                mutableMapOf("Authorization" to authToken.toString())
            ).execute()
                .body()
                ?: throw IllegalStateException()
            refreshing.set(false)
            response
        } catch (e: Exception) {
            refreshing.set(false)
            fetchAuth()
        }
    }

    /**
     * Both saved tokens take the access token's expiresIn. A null response or missing data saves
     * nothing and returns null, but a missing domain still throws before that check.
     */
    private fun saveAuthResponse(response: NAuthResponse?): AuthToken? {
        val authModel = response?.data
        val customerId = response?.customerId

        val domain = domainRepository.getDomain()
            ?: throw RuntimeException("Domain not found")

        val token = authModel?.let {
            AuthToken(
                domain,
                it.accessToken,
                it.expiresIn
            )
        }
        val refreshToken = authModel?.let {
            AuthToken(
                domain,
                it.refreshToken,
                it.expiresIn
            )
        }

        if (token != null) {
            secureRepository.saveToken(domain, token)
        }

        if (refreshToken != null) {
            secureRepository.saveRefreshToken(domain, refreshToken)
        }

        if (customerId != null) {
            // The stored userId is the Int conversion of the returned customerId.
            customerRepository.userId = customerId.toInt()
        }

        return token
    }
}
