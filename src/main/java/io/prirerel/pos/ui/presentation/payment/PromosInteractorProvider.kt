/*
 * Resolves a PromosInteractor from Koin on each call, deferring the lookup until the function is
 * invoked and forwarding qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PromosInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PromosInteractor> {
    override fun invoke(): PromosInteractor {
        // The component's scope is preferred when it has one; otherwise the root scope is used.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PromosInteractor::class, qualifier, parameters)
    }
}
