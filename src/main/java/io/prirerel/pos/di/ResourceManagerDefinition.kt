/*
 * Creates ResourceManagerImpl from the application's context rather than an activity's. This needs
 * Koin to have been started with an Android context.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.ResourceManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal object ResourceManagerDefinition {

    val definition: Definition<ResourceManager> = {
        ResourceManagerImpl(androidApplication().applicationContext)
    }
}
