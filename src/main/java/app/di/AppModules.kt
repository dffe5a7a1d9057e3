package app.di

import android.app.Application
import android.content.Context
import auth.SettingsInterceptor
import data.userprefs.CacheStore
import com.synevik.library.repository.remote.api.Api
import com.synevik.library.repository.storage.database.HcSdkDatabase
import customer.CustomerRepository
import database.DatabaseRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.settings2.SecureStore
import app.session.SettingsStore

/**
 * Domain suffixes used to build the service base URLs.
 */
var chatDomain: String = "example"
/**
 * Computed on every read, so a later change to chatDomain is reflected in the next URL built.
 */
val chatUrl: String get() = "https://_dps_.chat.$chatDomain"
var supportDomain: String = "example"
val supportUrl: String get() = "https://_dps_.support.$supportDomain"

val databaseModule = module {
    // Passing false requests a persistent database rather than an in-memory one; a single instance
    // is shared app-wide.
    single { createDatabase(androidApplication(), false) }
    single { createDatabaseRepository(get()) }
}

val networkModule = module {
    single(named("auth")) { createAuthApi(get(), get(named("auth"))) }
    single(named("kb")) { createOrganizationApi(get(), get(named("organization"))) }
    single { createVideoService(androidContext(), get(named("video"))) }
    single { createKbRepository(get(named("device")), get(named("organization")), get(named("kb"))) }
    // A factory, so every resolution builds a new cache instance from the context.
    factory { createCache(androidContext()) }
    single { createGson() }
    single { createAuthRepository(get(named("auth")), get(), get(), get()) }
    // A factory, so each injection gets its own client. The qualifier must match the
    // get(named("organization")) lookups above, or Koin fails to resolve them.
    factory(named("organization")) { createHttpClient(get(), get(), authRepository = get()) }
    factory(named("video")) { createHttpClient(get()) }
    factory(named("auth")) { createHttpClient(get(), get(), SettingsInterceptor(get())) }
}

val authModule = module {
    single { SecureStore(androidContext()) }
    single { CacheStore(androidContext()) }
    single { SettingsStore(androidContext()) }
}

val organizationModule = module {
}

val cacheModule = module {
}

val sdkModule = module {
}

val customerModule = module {
    // Needs a binding qualified "device", which is not declared in this module.
    single { createCustomerRepository(androidContext(), get(named("device"))) }
}

val kbModule = module {
}

val httpModule = module {
}

private fun createDatabase(application: Application, inMemory: Boolean): HcSdkDatabase =
    HcSdkDatabase.create(application, inMemory)

private fun createDatabaseRepository(database: HcSdkDatabase): DatabaseRepository =
    DatabaseRepository(database)

private fun createCustomerRepository(context: Context, api: Api): CustomerRepository =
    CustomerRepository(context, api, userType = "customer")
