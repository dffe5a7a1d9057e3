/*
 * Builds and caches the Retrofit services for SSO calls, each with AuthModuleCore's Gson for
 * bodies and RxJava 2 call adapters. Every client goes through addCommonHeaders, and the two
 * authorized variants pass that setup to CreateAuthorizedHttpClient instead of using a bare
 * builder. The public properties are lazy, so each service is built on first use and then reused.
 */
package saldo.auth.sso

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import saldo.auth.AuthModuleCore
import saldo.auth.usecases.sso.CreateAuthorizedHttpClient

object SsoServicesFactory {

    /**
     * This is read once, on first use of a service, so AuthModuleCore.debugMode must be set before
     * then; later changes do not switch the host.
     */
    private val apiUrl by lazy { if (AuthModuleCore.debugMode) "https://d-admin-api.backend.example/" else "https://admin-api.backend.example/" }
    private val subscriptionUrl by lazy { if (AuthModuleCore.debugMode) "https://d-subscription-api.backend.example/" else "https://subscription-api.backend.example/" }

    /**
     * This service is built without CreateAuthorizedHttpClient, and TokenAuthenticator uses it to
     * refresh tokens.
     */
    val apiSsoService: ApiSsoService by lazy { createApiSsoService() }

    val authorizedApiSsoService: ApiSsoService by lazy { createAuthorizedApiSsoService() }

    val subscriptionsSsoService: SubscriptionsSsoService by lazy { createSubscriptionsSsoService() }

    internal fun createApiSsoService(): ApiSsoService {
        val httpClient = addCommonHeaders(OkHttpClient.Builder()).build()
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiSsoService::class.java)
    }

    internal fun createAuthorizedApiSsoService(): ApiSsoService {
        // The lambda runs with an OkHttpClient.Builder as receiver, so the common headers land on
        // whatever builder CreateAuthorizedHttpClient prepares.
        val httpClient = CreateAuthorizedHttpClient { addCommonHeaders(this) }
        return Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiSsoService::class.java)
    }

    internal fun createSubscriptionsSsoService(): SubscriptionsSsoService {
        val httpClient = CreateAuthorizedHttpClient { addCommonHeaders(this) }

        return Retrofit.Builder()
            .baseUrl(subscriptionUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SubscriptionsSsoService::class.java)
    }

    internal fun addCommonHeaders(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        val loggingInterceptor =
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    AuthModuleCore.logVerbose(message)
                }
            })

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE)

        // Interceptors run in the order added, so the logger sees requests that already have these
        // headers. addHeader appends rather than replaces, so a request that already has one of
        // these names ends up with both values.
        return builder
            .addInterceptor(Interceptor { chain ->
                val request = with(chain.request().newBuilder()) {
                    addHeader("accept", "application/json")
                    addHeader("platform", "android")
                    // The locale is read per request, giving forms such as en_US, so a device
                    // locale change applies to the next call.
                    addHeader("locale", Locale.getDefault().toString())
                    addHeader("appSource", AuthModuleCore.appSource)
                    addHeader("bundle", AuthModuleCore.appBundle)
                }.build()

                chain.proceed(request)
            })
            .addInterceptor(loggingInterceptor)
    }
}
