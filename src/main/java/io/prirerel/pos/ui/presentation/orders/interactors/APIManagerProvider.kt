/*
 * Resolves an APIManager from Koin each time it is invoked, so a caller can keep this lazy factory
 * instead of the instance itself.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.api.APIManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class APIManagerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> APIManager {
    override fun invoke(): APIManager {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope of its Koin instance.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(APIManager::class, qualifier, parameters)
    }
}
