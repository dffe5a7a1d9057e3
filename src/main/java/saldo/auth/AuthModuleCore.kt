/*
 * Process-wide settings, logging and state cache for the auth module. Hosts assign the
 * configuration fields before init, because init reads appBundle and starts the cold-boot refresh
 * at once. The values and liveDatas maps are keyed by state name and shared by every caller.
 * liveData hands back one LiveData per key, and value reads the last cached value.
 */
package saldo.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import saldo.auth.local.data.StorageFactory
import saldo.auth.modules.PurchaseModule
import saldo.auth.sso.entities.SSOUser
import saldo.auth.usecases.sso.UpdateModulesState
import timber.log.Timber

/**
 * Settings and shared state of the auth module: the host sets the fields and calls init once,
 * before any module is used.
 */
object AuthModuleCore {

    val gson: Gson = Gson()

    /**
     * Picks the development SSO hosts; read once, on the first SSO call.
     */
    var debugMode: Boolean = false

    /**
     * Sent with every SSO call as the appSource and bundle headers.
     */
    var appSource: String = ""
    var appBundle: String = ""

    /**
     * Entitlement names that count as a paid cloud subscription.
     */
    var entitlements: Set<String> = emptySet()

    /**
     * Called with each SSO user received or stored.
     */
    var ssoUserHandler: ((SSOUser) -> Unit)? = null

    /**
     * Supplies the ref sent with sign-in requests; null when the host has none.
     */
    var referenceProvider: (() -> String?)? = null

    /**
     * Last value and LiveData per state key (auth_state_value, purchase_state_value).
     */
    val values: MutableMap<String, Any?> = mutableMapOf()
    val liveDatas: MutableMap<String, MutableLiveData<*>> = mutableMapOf()

    /**
     * Opens storage and the billing client, then refreshes auth and purchase state in the
     * background.
     */
    fun init(context: Context) {
        // An empty bundle falls back to the package name, so only a value the host sets overrides
        // it.
        if (appBundle.isEmpty()) appBundle = context.packageName
        StorageFactory.initStorage(context)
        PurchaseModule.initBillingClient(context)
        // The refresh runs on the io scheduler; its success is ignored and any error is only
        // logged through handleError.
        UpdateModulesState.coldBootFlow()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { handleError(it) })
    }

    fun getReference(): String? = referenceProvider?.invoke()

    fun handleError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * Unchecked cast: a missing key gives null, and a value of another type fails only where the
     * caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> value(key: String): T? = values[key] as T?

    /**
     * The same LiveData for a key on every call; created empty on first use.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> liveData(key: String): LiveData<T> =
        liveDatas.getOrPut(key) { MutableLiveData<T>() } as LiveData<T>

    fun logInfo(message: String) {
        Timber.i(message)
    }

    fun logDebug(message: String) {
        // Debug lines are dropped unless debugMode is set; the other log levels always go to
        // Timber.
        if (debugMode) Timber.d(message)
    }

    fun logVerbose(message: String) {
        Timber.v(message)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }
}
