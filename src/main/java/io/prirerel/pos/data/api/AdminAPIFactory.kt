/*
 * Builds the AdminAPI client from an OkHttp client with fixed timeouts and a header-adding
 * interceptor. Retrofit wraps that client with Gson conversion and RxJava 2 call adapters, against
 * a base URL chosen from Environment.BUILD_VARIANT. Each call to getAdminAPI creates a new client
 * and Retrofit instance.
 */
package io.prirerel.pos.data.api

import io.prirerel.pos.data.db.SharedPrefs
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class AdminAPIFactory {
    companion object {
        const val ADMIN_BASE_URL_DEV = "https://d-admin-api.vendor.example/admin-api/"
        const val ADMIN_BASE_URL_PROD = "https://admin-api.vendor.example/admin-api/"

        /**
         * Any variant other than PROD or DEV falls back to the production URL. The system property
         * pos.admin.api.url, when set, takes the place of the variant's URL.
         */
        val baseUrl: String get() =
            System.getProperty("pos.admin.api.url") ?:
            if (PROD == Environment.BUILD_VARIANT)
                ADMIN_BASE_URL_PROD
            else if (DEV == Environment.BUILD_VARIANT)
                ADMIN_BASE_URL_DEV
            else
                ADMIN_BASE_URL_PROD

        fun getAdminAPI(sharedPrefs: SharedPrefs): AdminAPI {

            // Connecting, reading and writing each get 35 seconds. Redirects are followed,
            // including ones that switch between HTTP and HTTPS.
            val client = OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .connectTimeout(35, TimeUnit.SECONDS)
                .readTimeout(35, TimeUnit.SECONDS)
                .writeTimeout(35, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val requestBuilder = chain.request().newBuilder()
                    requestBuilder.addHeader("appVersion", "vendor-mpos-v2.19.2-market")
                    // The token is read from SharedPrefs on every request rather than once at
                    // build time, so a token saved after sign-in reaches later calls on the same
                    // instance. A blank value sends no token header.
                    val token = sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name)
                    if (token.isNotBlank()) {
                        requestBuilder.addHeader("token", token)
                    }
                    // The language is taken from the device locale at request time, so a locale
                    // change applies without rebuilding the client.
                    requestBuilder.addHeader("Accept-Language", Locale.getDefault().language)
                    return@addInterceptor chain.proceed(requestBuilder.build())
                }

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.build())
                .build()

            return retrofit.create(AdminAPI::class.java)
        }
    }
}
