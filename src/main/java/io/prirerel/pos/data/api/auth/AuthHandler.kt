/*
 * Adds the stored token to each outgoing OkHttp request and, when OkHttp asks for authentication,
 * refreshes the token once and retries. The interceptor reads the token through AuthInfoProvider
 * on every call. The authenticator calls updateToken, which sends the old token pair to the
 * refresh endpoint, stores the returned pair through the provider and hands back the new token.
 * The refresh goes through a separate Retrofit client that is created lazily on first use.
 */
package io.prirerel.pos.data.api.auth

import com.briraren.mpos.dto.user.TokenDto

import io.prirerel.pos.data.api.MPosApiFactory

import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AuthHandler(private val authInfoProvider: AuthInfoProvider) : Interceptor, Authenticator {

  /**
   * No interceptor or authenticator is added to this builder, so refresh calls made with it never
   * pass back through this handler.
   */
  private val authClientBuilder = OkHttpClient.Builder()

  private var mPosAuthAPI: MPosAuthAPI? = null

  override fun authenticate(route: Route?, response: Response): Request? {
    // Retry only once: a request that already carries both headers has been re-authenticated before
    if (response.request().header("token") == null ||
      response.request().header("X-IsAlreadyTriedToAuth") == null
    ) {
      // If the refresh failed, updateToken returns an empty string, and the retry still goes out
      // carrying that empty token header.
      return response.request().newBuilder()
        .header("token", updateToken())
        .header("X-IsAlreadyTriedToAuth", "true")
        .build()
    }
    return null
  }

  private fun updateToken(): String {
    val oldToken = TokenDto.builder()
      .token(authInfoProvider.getToken())
      .refreshToken(authInfoProvider.getRefreshToken())
      .build()

    // blockingGet holds the OkHttp thread until the refresh call finishes, so the retried request
    // always waits for the new token.
    val newToken = createOrGetAuthService()?.refreshToken(oldToken)?.blockingGet()

    var token = ""
    // Only an HTTP success stores new tokens; a null body or data leaves the empty token to be
    // returned.
    if (newToken?.isSuccessful == true) {
      authInfoProvider.updateTokens(newToken.body()?.response?.data)
      token = newToken.body()?.response?.data?.token ?: ""
    }

    return token
  }

  override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
    val requestBuilder = chain.request().newBuilder()
    // A null or empty stored token sends the request without any token header.
    authInfoProvider.getToken()?.let { token ->
      if (token.isNotEmpty()) {
        requestBuilder.addHeader("token", token)
      }
    }
    return chain.proceed(requestBuilder.build())
  }

  private fun createOrGetAuthService(): MPosAuthAPI? {
    if (mPosAuthAPI == null) {
      mPosAuthAPI = Retrofit.Builder()
        .baseUrl(MPosApiFactory.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(authClientBuilder.build())
        .build()
        .create(MPosAuthAPI::class.java)
    }
    return mPosAuthAPI
  }

}
