/*
 * Returns the global Koin container, starting it with the three modules only when none is running
 * yet.
 */
package io.prirerel.pos.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin

object KoinStarter {
    @Synchronized
    fun start(context: Context): Koin {
        // A second startKoin call throws, so an existing container is reused; @Synchronized keeps
        // two first callers from both starting it.
        return GlobalContext.getOrNull() ?: startKoin {
            androidContext(context)
            modules(appModule, interactorsModule, modelProcessors)
        }.koin
    }
}
