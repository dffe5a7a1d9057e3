package app.settings

import android.content.Context
import app.flags.ConfigFlags
import com.google.gson.GsonBuilder
import com.synevik.library.core.SyneVik
import org.koin.core.Koin

/**
 * Settings read from assets/config.json; callers read them as ConfigLoader.x.
 */
object ConfigLoader {

/**
 * Holds defaults until load succeeds; every getter reads this single instance.
 */
private var config = AppConfig()

// Replaces the defaults with assets/config.json when local config loading is enabled
fun load(context: Context) {
    // When the flag is off, the built-in defaults stay in effect.
    if (!ConfigFlags.loadLocalConfig) return
    // A missing file or malformed JSON is swallowed, leaving the previous config unchanged.
    try {
        val inputStream = context.assets.open("config.json")
        val jsonString = inputStream.bufferedReader().use { it.readText() }
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            .setLenient()
            .create()
        // Lenient parsing accepts relaxed JSON such as unquoted names or single quotes.
        config = gson.fromJson(jsonString, AppConfig::class.java)
    } catch (e: Exception) {
        // no-op
    }
}

val isAllowErrorLogging: Boolean
    get() = config.allowErrorLogging

val allowBranding: Boolean?
    get() = config.allowBranding

fun isAllowNetworkLogging(): Boolean {
    return config.allowNetworkLogging
}

fun isAllowPing(): Boolean {
    return config.allowPing
}

fun isAllAgentsOnline(): Boolean {
    return config.allAgentsOnline
}

val isMessageTypeLogEnabled: Boolean
    get() = config.messageTypeLogEnabled

val chatViewType: Int
    get() = config.chatViewType

val defaultViewType: Int
    get() = config.defaultViewType

/**
 * Resolves dependencies through the Koin instance owned by SyneVik.
 */
fun getKoin(): Koin = SyneVik.koinApp.koin

/** The same Koin instance as getKoin. */
fun getKoin2(): Koin = getKoin()

/** Network logging follows allowNetworkLogging. */
fun isLoggingEnabled(): Boolean = isAllowNetworkLogging()
}
