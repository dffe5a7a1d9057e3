/*
 * Declares the app's Koin dependency graph and two computed service base URLs. databaseModule
 * opens one HcSdkDatabase and wraps it in ApiService. The auth, customer and draft stores each sit
 * on their own private SharedPreferences file. sdkModule hands itself to NetworkModule and
 * RepositoryModule, then registers singletons and view models. Every get() is resolved by type
 * across all loaded modules, so a dependency may come from a different module than the one asking
 * for it.
 */
package app.di

import android.app.Application
import android.content.Context
import data.userprefs.CacheStore
import com.synevik.library.repository.remote.api.Api
import com.synevik.library.repository.storage.database.HcSdkDatabase
import data.repo.ApiService
import data.userprefs.CacheStoreImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.settings2.SecureStore
import app.settings2.SecureStoreImpl
import app.session.SettingsStore
import app.session.SettingsStoreImpl
import app.chat.ChatService
import app.chat3.ChatListViewModel
import app.article.ChatViewModel as ArticleViewModel
import app.kb.categories.ChatViewModel as CategoryDetailsViewModel
import chatalt.ChatViewModelAlt
import kb.categories.SettingsViewModel
import app.messages.ServiceClient
import app.theme.ThemeController
import chat.UserStore
import chat.UserStoreImpl
import com.google.gson.Gson
import com.synevik.library.repository.Repository
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import form.fields.LocalStore
import app.dorveno.DataSource2
import org.koin.androidx.viewmodel.dsl.viewModel
import settings.DraftStore
import settings.DraftStoreImpl

/**
 * Domain suffixes used to build the service base URLs.
 */
var chatDomain: String = "example"
/**
 * Computed on every read, so a later change to chatDomain is reflected in the next URL built. The
 * system properties synevik.chat.url and synevik.support.url, when set, take the place of the two
 * URLs.
 */
val chatUrl: String get() = System.getProperty("synevik.chat.url") ?: "https://_dps_.chat.$chatDomain"
var supportDomain: String = "example"
val supportUrl: String get() = System.getProperty("synevik.support.url") ?: "https://_dps_.support.$supportDomain"

val databaseModule = module {
    // Passes false for inMemory. As a single, the same database instance is the one handed to
    // ApiService on the next line.
    single { createDatabase(androidApplication(), false) }
    single { createDatabaseRepository(get()) }
}

val authModule = module {
    // Separate file names ("secure", "settings", "advanced", "client") keep each store's keys
    // apart, and MODE_PRIVATE limits them to this app.
    single<SecureStore> { SecureStoreImpl(androidContext().getSharedPreferences("secure", Context.MODE_PRIVATE)) }
    // The second constructor argument is resolved by type and fails on first use if no loaded
    // module defines it.
    single<SettingsStore> { SettingsStoreImpl(androidContext().getSharedPreferences("settings", Context.MODE_PRIVATE), get()) }
}

val organizationModule = module {
}

val cacheModule = module {
}

val sdkModule = module {
    // Both calls receive the module being built.
    NetworkModule(this)
    RepositoryModule(this)
    single<UserStore> { UserStoreImpl() }
    single<DraftStore> { DraftStoreImpl(androidContext().getSharedPreferences("advanced", Context.MODE_PRIVATE), get()) }
    single { LocalStore() }
    // The nine get() calls fill the constructor parameters in order, each resolved by its
    // parameter type.
    single { Repository(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Uses the Api definition qualified as "device", not an unqualified one.
    single { ServiceClient(androidContext(), get<Api>(named("device"))) }
    single { ChatService(androidContext(), get(), get()) }
    single { ThemeController(androidContext()) }
    // viewModel definitions give one instance per ViewModel owner instead of one per app.
    viewModel { ChatListViewModel(androidContext(), get()) }
    viewModel { SyneVikMainViewModel(androidContext(), get()) }
    viewModel { ChatViewModelAlt(androidContext(), get()) }
    viewModel { ArticleViewModel(androidContext(), get()) }
    viewModel { CategoryDetailsViewModel(androidContext(), get()) }
    viewModel { SettingsViewModel(androidContext(), get()) }
    viewModel { DataSource2(androidContext(), get(), get()) }
}

val customerModule = module {
    // The customer's own data (device, user, last chat), which Repository reads as customerRepository.
    single { createCustomerRepository(androidContext(), get()) }
}

val kbModule = module {
}

val httpModule = module {
}

private fun createDatabase(application: Application, inMemory: Boolean): HcSdkDatabase =
    HcSdkDatabase.create(application, inMemory)

private fun createDatabaseRepository(database: HcSdkDatabase): ApiService =
    ApiService(database)

/**
 * The Gson instance comes from the graph, and the data goes to the "client" preferences file.
 */
private fun createCustomerRepository(context: Context, gson: Gson): CacheStore =
    CacheStoreImpl(context.getSharedPreferences("client", Context.MODE_PRIVATE), gson)
