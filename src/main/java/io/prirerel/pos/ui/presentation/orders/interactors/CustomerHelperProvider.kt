/*
 * Gives deferred access to a CustomerHelper from Koin, which is resolved again on every invoke
 * rather than at construction.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.domain.data.CustomerHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class CustomerHelperProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> CustomerHelper {
    override fun invoke(): CustomerHelper {
        // The scope check decides where the lookup happens: the component's own scope when it has
        // one, otherwise the root scope of its Koin.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CustomerHelper::class, qualifier, parameters)
    }
}
