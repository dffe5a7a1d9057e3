/*
 * Gives the SDK's Koin modules and chat address template read access by getter, and lets the chat
 * and support domains be changed at run time through setters that overwrite shared values; a
 * change is seen by every later read.
 */
package app.di

import org.koin.core.module.Module

/**
 * The SDK's Koin modules and service domains under the names SyneVik, its init provider and the
 * socket read them by.
 */
object AppModules {
    fun getDatabaseModule(): Module = databaseModule
    fun getAuthModule(): Module = authModule
    fun getNetworkModule(): Module = networkModule
    fun getCustomerModule(): Module = customerModule
    fun getKbModule(): Module = kbModule
    fun getSdkModule(): Module = sdkModule
    fun getCacheModule(): Module = cacheModule
    fun getOrganizationModule(): Module = organizationModule
    fun getHttpModule(): Module = httpModule

    /** The chat host's domain: "https://_dps_.chat.<domain>". */
    fun getSynevikDomain(): String = chatDomain
    /**
     * Overwrites the value getSynevikDomain returns.
     */
    fun setSynevikDomain(domain: String) {
        chatDomain = domain
    }

    /** The support (knowledge base) host's domain: "https://_dps_.support.<domain>". */
    fun setCrunchDomain(domain: String) {
        supportDomain = domain
    }

    fun getChatUrl(): String = chatUrl
}
