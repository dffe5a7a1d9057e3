/*
 * Acts as a lazy getter for OrdersByLegalInfoInteractor: each invoke queries Koin using the stored
 * qualifier and parameter supplier, so nothing is resolved until the function is actually called.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersByLegalInfoInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OrdersByLegalInfoInteractor> {
    override fun invoke(): OrdersByLegalInfoInteractor {
        // Definitions bound to a scope are found only if the component exposes that scope;
        // otherwise the root scope is searched.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OrdersByLegalInfoInteractor::class, qualifier, parameters)
    }
}
