/*
 * Builds the InternetAvailabilityHelper around the RemoteLoggingManager resolved from the scope,
 * so a RemoteLoggingManager definition, such as RemoteLoggingManagerDefinition, must be registered
 * before this helper is requested.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.InternetAvailabilityHelper
import io.prirerel.pos.domain.data.InternetAvailabilityHelperImpl
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InternetAvailabilityHelperDefinition : Function2<Scope, ParametersHolder, InternetAvailabilityHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InternetAvailabilityHelper =
        InternetAvailabilityHelperImpl(scope.get<RemoteLoggingManager>())
}
