/*
 * Hands out the SDK's Koin container, fetched from ConfigLoader on every call.
 */
package di

import app.settings.ConfigLoader
import org.koin.core.Koin

/**
 * The SDK's own Koin container (built by SyneVik.initService), apart from any Koin the host app starts.
 */
object KoinContextHolder {
    fun koin(): Koin = ConfigLoader.getKoin()
}
