/*
 * Opens four SharedPreferences files as named Koin singletons, then registers each store interface
 * as a singleton backed by one of those files. Stores look up their file through the matching
 * qualifier, and most also resolve a gson instance from the graph, so that must be registered
 * elsewhere. Koin builds each single lazily on first request, so a file is opened only when
 * something first needs it.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import storage.DraftStore
import storage.LocalStore
import chat.UserStore
import data.userprefs.CacheStore
import data.userprefs.CacheStoreImpl
import app.settings2.SecureStore
import app.settings2.SecureStoreImpl
import storage.DraftStoreImpl
import storage.LocalStoreImpl
import app.session.SettingsStore
import app.session.SettingsStoreImpl
import chat.UserStoreImpl

/**
 * Registers all SharedPreferences-backed stores and `UserStore`.
 */
object StorageModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The qualifier and the file name are the same constant, so each named lookup below maps
        // to exactly one file opened in private mode.
        module.single<SharedPreferences>(named(PREF_SECURE)) {
            androidContext().getSharedPreferences(PREF_SECURE, Context.MODE_PRIVATE)
        }
        module.single<SharedPreferences>(named(PREF_SETTINGS)) {
            androidContext().getSharedPreferences(PREF_SETTINGS, Context.MODE_PRIVATE)
        }
        module.single<SharedPreferences>(named(PREF_ADVANCED)) {
            androidContext().getSharedPreferences(PREF_ADVANCED, Context.MODE_PRIVATE)
        }
        module.single<SharedPreferences>(named(PREF_CLIENT)) {
            androidContext().getSharedPreferences(PREF_CLIENT, Context.MODE_PRIVATE)
        }
        // Stores are bound to their interface types, so consumers request SettingsStore and the
        // other interfaces rather than the Impl classes.
        module.single<SettingsStore> {
            SettingsStoreImpl(
                sharedPreferences = get(named(PREF_SETTINGS)),
                gson = get()
            )
        }
        module.single<SecureStore> {
            SecureStoreImpl(
                sharedPreferences = get(named(PREF_SECURE))
            )
        }
        // DraftStore and LocalStore both read the advanced file, so they share one
        // SharedPreferences instance and a key used by both would overwrite the other.
        module.single<DraftStore> {
            DraftStoreImpl(
                sharedPreferences = get(named(PREF_ADVANCED)),
                gson = get()
            )
        }
        module.single<CacheStore> {
            CacheStoreImpl(
                sharedPreferences = get(named(PREF_CLIENT)),
                gson = get()
            )
        }
        module.single<LocalStore> {
            LocalStoreImpl(
                sharedPreferences = get(named(PREF_ADVANCED)),
                gson = get()
            )
        }
        // UserStoreImpl receives neither a preferences file nor gson.
        module.single<UserStore> { UserStoreImpl() }
    }

    /**
     * Each value is both the Koin qualifier and the on-disk file name; renaming one points its
     * store at a new, empty file.
     */
    private const val PREF_SECURE = "secure"
    private const val PREF_SETTINGS = "settings"
    private const val PREF_ADVANCED = "advanced"
    private const val PREF_CLIENT = "client"
}
