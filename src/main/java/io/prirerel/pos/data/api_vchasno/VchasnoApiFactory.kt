package io.prirerel.pos.data.api_vchasno

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class VchasnoApiFactory {
    companion object {
        /**
         * Requests go to a service on the device itself over plain HTTP on port 3939, under the
         * "dm/" path; the system property pos.vchasno.url, when set, points elsewhere (read at each build).
         */
        private val BASE_URL get() = System.getProperty("pos.vchasno.url", "http://localhost:3939/dm/")

        val vchasnoAPI: VchasnoAPI
            get() {
                val httpClient = OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)

                val retrofitVchasno = Retrofit.Builder()
                        .baseUrl(BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(httpClient.build())
                        .build()
                return retrofitVchasno.create(VchasnoAPI::class.java)
            }
    }
}
