/*
 * Wraps a Koin lookup of OrdersInteractor in a no-argument function, resolving only when invoked
 * and again on each later call.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class OrdersInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<OrdersInteractor> {

    override fun invoke(): OrdersInteractor {
        // Choose the component's scope if it owns one, else the root scope of its Koin.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(OrdersInteractor::class, qualifier, parameters)
    }
}
