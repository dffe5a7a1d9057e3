/*
 * Resolves an OrderEditInteractor from Koin each time the function is called; whether the same
 * instance returns depends on how the type is declared in the Koin module.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderEditInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<OrderEditInteractor> {
    override fun invoke(): OrderEditInteractor {
        // Own scope for scoped components, root scope for all other components.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(OrderEditInteractor::class, qualifier, parameters)
    }
}
