/*
 * Returns a PrintersInteractor looked up in Koin each time it is invoked, with the stored
 * qualifier and parameter supplier forwarded unchanged.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrintersInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PrintersInteractor> {
    override fun invoke(): PrintersInteractor {
        // Components with their own scope resolve there; others fall back to the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PrintersInteractor::class, qualifier, parameters)
    }
}
