/*
 * Resolves the Android Context from Koin each time it is invoked, using the given qualifier and
 * lazy parameters. The lookup uses the component's own scope when it is a KoinScopeComponent and
 * the root scope otherwise. As a () -> Context it can be handed to code that needs the Context
 * later rather than at construction.
 */
package io.prirerel.pos.data.api

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ContextProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
)  : () -> Context {

    override fun invoke(): Context =
        if (component is KoinScopeComponent)
            component.scope.get(
                clazz = Context::class,
                qualifier = qualifier,
                parameters = parameters
            )
        else
            component.getKoin().scopeRegistry.rootScope.get(
                clazz = Context::class,
                qualifier = qualifier,
                parameters = parameters
            )

}
