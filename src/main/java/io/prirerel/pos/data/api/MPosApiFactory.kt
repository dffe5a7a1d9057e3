/*
 * Builds the Retrofit client for the POS API. baseUrl picks the host from a system property or the
 * build variant. getMPosAPI puts authentication, timeouts and two fixed headers into a new OkHttp
 * client and returns an RxJava 2 interface that parses with Gson.
 */
package io.prirerel.pos.data.api

import io.prirerel.pos.data.api.auth.AuthHandler
import io.prirerel.pos.data.api.auth.AuthInfoProviderImpl
import io.prirerel.pos.data.db.SharedPrefs
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class MPosApiFactory {
    companion object {
        const val MPOS_BASE_URL_DEV = "https://d-mpos-api.vendor.example/mpos-api/"
        const val MPOS_BASE_URL_PROD = "https://mpos-api.vendor.example/mpos-api/"

        /**
         * The system property pos.api.url, when set, takes the place of the variant's URL.
         */
        val baseUrl: String get() =
            System.getProperty("pos.api.url") ?:
            if (DEV == Environment.BUILD_VARIANT)
                MPOS_BASE_URL_DEV
            else
                MPOS_BASE_URL_PROD

        /**
         * Like AdminAPIFactory, but the token comes through AuthHandler, which also refreshes it
         * once on a 401.
         */
        fun getMPosAPI(sharedPrefs: SharedPrefs): MPosAPI {
            // A new handler and client on every call; the returned APIs share nothing.
            val authHandler = AuthHandler(AuthInfoProviderImpl(sharedPrefs))

            // Connect, read and write each time out after 35 seconds. The auth handler is added
            // before the header interceptor, and application interceptors run in the order they
            // were added.
            val client = OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .addInterceptor(authHandler)
                .authenticator(authHandler)
                .addInterceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    requestBuilder.addHeader("appVersion", "vendor-mpos-v2.19.2-market")
                    // The language only, e.g. "en" for an en-US locale.
                    requestBuilder.addHeader("Accept-Language", Locale.getDefault().language)
                    return@addInterceptor chain.proceed(requestBuilder.build())
                }

            // Retrofit rejects a base URL that does not end in a slash, so an override through the
            // property must end in one. baseUrl is read afresh on every call.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .build()

            return retrofit.create(MPosAPI::class.java)
        }
    }
}
