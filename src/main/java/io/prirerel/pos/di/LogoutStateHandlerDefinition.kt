/*
 * Supplies the Koin definition for LogoutStateHandler as a LogoutStateHandlerImpl built without
 * any injected dependencies.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.user.LogoutStateHandler
import io.prirerel.pos.domain.user.LogoutStateHandlerImpl
import org.koin.core.definition.Definition

internal object LogoutStateHandlerDefinition {

    val definition: Definition<LogoutStateHandler> = {
        LogoutStateHandlerImpl()
    }
}
