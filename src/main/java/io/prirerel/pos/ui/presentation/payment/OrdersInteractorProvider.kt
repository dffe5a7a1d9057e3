/*
 * Resolves an OrdersInteractor from Koin on each invoke, forwarding the nullable qualifier and
 * parameter supplier to the lookup.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OrdersInteractor> {
    override fun invoke(): OrdersInteractor {
        // Use the component's own scope if it is scoped; fall back to the root scope otherwise.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OrdersInteractor::class, qualifier, parameters)
    }
}
