/*
 * Creates ToastManagerImpl from the Application's baseContext, unlike the push and resource
 * definitions, which pass applicationContext.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.ui.ToastManager
import io.prirerel.pos.domain.ui.ToastManagerImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.definition.Definition

internal object ToastManagerDefinition {

    val definition: Definition<ToastManager> = {
        ToastManagerImpl(androidApplication().baseContext)
    }
}
