/*
 * Looks up the LogoutStateHandler in Koin on every invoke, passing through the qualifier and lazy
 * parameters. It uses the component's own scope if it is a KoinScopeComponent and the root scope
 * otherwise. As a function value it defers the lookup until the handler is needed, and whether the
 * same instance comes back depends on the Koin definition.
 */
package io.prirerel.pos.data.api

import io.prirerel.pos.domain.user.LogoutStateHandler
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class LogoutStateHandlerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
)  : () -> LogoutStateHandler {

    override fun invoke(): LogoutStateHandler =
        if (component is KoinScopeComponent)
            component.scope.get(
                clazz = LogoutStateHandler::class,
                qualifier = qualifier,
                parameters = parameters
            )
        else
            component.getKoin().scopeRegistry.rootScope.get(
                clazz = LogoutStateHandler::class,
                qualifier = qualifier,
                parameters = parameters
            )

}
