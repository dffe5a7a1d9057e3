/*
 * Wires the app's networking into Koin. It provides one shared disk cache, one Gson instance and
 * one token-refresh interceptor, OkHttp clients built per qualifier, and Retrofit services bound
 * to those clients. The qualified clients differ only in which interceptors buildHttpClient adds.
 * Clients are factories, but every qualified service is a single, so each service keeps the client
 * it got on first resolution. The token-refresh interceptor depends on the "auth" service, and
 * that service's client leaves the interceptor out, which keeps resolution from looping.
 */
package app.di

import android.content.Context
import app.api.AuthApi
import app.api.KbApi
import app.network.DomainInterceptor
import app.network.TokenRefreshInterceptor
import app.session.SettingsStore
import app.settings.ConfigLoader
import app.settings2.SecureStore
import com.gapps.library.api.VideoService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.api.Api
import com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer
import com.synevik.library.repository.remote.deserializers.TimeDataDeserializer
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import data.userprefs.CacheStore
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import remoteapi.ApiRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {
    single { createCache(get()) }
    single { createGson() }
    // Resolves the "auth" AuthApi, so no client feeding that service may itself ask for this
    // interceptor.
    single { createTokenRefreshInterceptor(get(named("auth")), get(), get(), get()) }

    factory(named("device")) {
        buildHttpClient(
            cache = get(),
            secureStore = get(),
            tokenRefreshInterceptor = get()
        )
    }
    // The video client gets only the cache, with no domain rewriting and no token refresh.
    factory(named("video")) { buildHttpClient(cache = get()) }
    factory(named("organization")) {
        buildHttpClient(
            cache = get(),
            secureStore = get(),
            tokenRefreshInterceptor = get()
        )
    }
    // Leaves out tokenRefreshInterceptor because that interceptor is built from the AuthApi on
    // this client. Adding it would make Koin resolve the interceptor inside its own construction.
    factory(named("auth")) {
        buildHttpClient(
            cache = get(),
            secureStore = get()
        )
    }

    single(named("device")) { createApi(get(), get(named("device"))) }
    single(named("organization")) { createApi(get(), get(named("organization"))) }
    single(named("auth")) { createAuthApi(get(), get(named("auth"))) }
    // The knowledge-base service reuses a device client, so it carries the domain and
    // token-refresh interceptors, but it targets supportUrl.
    single(named("kb")) { createKbApi(get(), get(named("device"))) }

    // Video
    single { createVideoService(get(), get(named("video"))) }
    // Both Api arguments share a type and are told apart only by qualifier; the organization one
    // fills the productApi slot.
    single { createSupportRepository(get(named("device")), get(named("organization")), get(named("kb"))) }
}

/**
 * IDENTITY keeps JSON keys equal to Kotlin field names, and lenient mode accepts some non-standard
 * JSON that strict parsing rejects.
 */
private fun createGson(): Gson = GsonBuilder()
    .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
    .registerTypeAdapter(NMessage::class.java, NMessageItemDeserializer())
    .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
    .setLenient()
    .create()

fun createAuthApi(gson: Gson, client: OkHttpClient): AuthApi =
    createRetrofitService(
        baseUrl = chatUrl,
        gson = gson,
        client = client,
        serviceClass = AuthApi::class.java
    )

fun createApi(gson: Gson, client: OkHttpClient): Api =
    createRetrofitService(
        baseUrl = chatUrl,
        gson = gson,
        client = client,
        serviceClass = Api::class.java
    )

fun createKbApi(gson: Gson, client: OkHttpClient): KbApi =
    createRetrofitService(
        baseUrl = supportUrl,
        gson = gson,
        client = client,
        serviceClass = KbApi::class.java
    )

/**
 * Every service here is built the same way: a Gson converter for bodies, a coroutine call adapter
 * for Deferred results, and the given client for transport.
 */
private fun <T> createRetrofitService(
    baseUrl: String,
    gson: Gson,
    client: OkHttpClient,
    serviceClass: Class<T>
): T {
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
        .create(serviceClass)
}

fun createSupportRepository(deviceApi: Api, productApi: Api, kbApi: KbApi): ApiRepository =
    ApiRepository(deviceApi, productApi, kbApi)

/**
 * 10 * 1024 * 1024 gives a 10,485,760-byte (10 MiB) limit in the app's cache directory. As a
 * single, this cache is shared by every client.
 */
fun createCache(context: Context): Cache =
    Cache(context.cacheDir, 10 * 1024 * 1024)

fun createVideoService(context: Context, client: OkHttpClient): VideoService =
    VideoService.Builder().apply {
        with(context)
        httpClient(client)
        enableCache(true)
        // Logging follows the same config switch as the HTTP clients.
        enableLog(ConfigLoader.isLoggingEnabled())
    }.build()

/**
 * Every parameter is optional and a null one just skips that feature. A call with no arguments
 * yields a client with only timeouts and, if enabled, logging.
 */
private fun buildHttpClient(
    cache: Cache? = null,
    secureStore: SecureStore? = null,
    interceptor: Interceptor? = null,
    tokenRefreshInterceptor: TokenRefreshInterceptor? = null
): OkHttpClient {
    return OkHttpClient.Builder().apply {
        // The three-minute limit applies separately to connecting, reading and writing.
        connectTimeout(3, TimeUnit.MINUTES)
        readTimeout(3, TimeUnit.MINUTES)
        writeTimeout(3, TimeUnit.MINUTES)
        cache?.let { cache(it) }
        if (secureStore != null) {
            addInterceptor(DomainInterceptor(secureStore))
        }
        interceptor?.let { addInterceptor(it) }
        // Interceptors run in the order added. Domain handling comes before token refresh, and
        // logging, added last, records requests as the earlier interceptors left them.
        tokenRefreshInterceptor?.let { addInterceptor(it) }
        if (ConfigLoader.isLoggingEnabled()) {
            // BODY logs headers and full bodies of both requests and responses.
            val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
            addInterceptor(logging)
        }
    }.build()
}

fun createTokenRefreshInterceptor(
    authApi: AuthApi,
    secureStore: SecureStore,
    cacheStore: CacheStore,
    settingsStore: SettingsStore
): TokenRefreshInterceptor =
    TokenRefreshInterceptor(authApi, secureStore, cacheStore, settingsStore)
