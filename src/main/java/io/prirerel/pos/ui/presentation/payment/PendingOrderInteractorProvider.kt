/*
 * Resolves a PendingOrderInteractor through Koin when called, passing along the optional qualifier
 * and the lazily supplied parameters.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PendingOrderInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PendingOrderInteractor> {
    override fun invoke(): PendingOrderInteractor {
        // Scoped components look up in their own scope, letting scope-bound definitions apply; the
        // rest use the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PendingOrderInteractor::class, qualifier, parameters)
    }
}
