/*
 * Supplies an OrderProcessingManager by asking Koin at invocation time, honouring the given
 * qualifier and parameters when it resolves the definition.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectOrderProcessingManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> OrderProcessingManager {

    override fun invoke(): OrderProcessingManager {
        // Using the component's own scope when available keeps scoped definitions visible; without
        // one, the root scope is the only source.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OrderProcessingManager::class, qualifier, parameters)
    }
}
