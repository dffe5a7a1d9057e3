/*
 * Builds the RemoteLoggingManager from the SharedPrefs in the scope; SharedPrefsDefinition in turn
 * resolves the platform SharedPreferences, so both definitions must be registered for this one to
 * resolve.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.prirerel.pos.domain.data.logging.RemoteLoggingManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteLoggingManagerDefinition : Function2<Scope, ParametersHolder, RemoteLoggingManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteLoggingManager =
        RemoteLoggingManagerImpl(
            scope.get<SharedPrefs>()
        )
}
