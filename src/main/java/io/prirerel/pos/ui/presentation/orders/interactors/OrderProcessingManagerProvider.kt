/*
 * Provides an OrderProcessingManager on demand by asking Koin for it each time the function is
 * called, with the captured qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class OrderProcessingManagerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> OrderProcessingManager {
    override fun invoke(): OrderProcessingManager {
        // Either the component's own scope is used, when it implements KoinScopeComponent, or else
        // the root scope from its Koin's scope registry.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OrderProcessingManager::class, qualifier, parameters)
    }
}
