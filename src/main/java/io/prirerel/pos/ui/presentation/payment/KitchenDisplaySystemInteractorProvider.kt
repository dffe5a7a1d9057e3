/*
 * Returns a KitchenDisplaySystemInteractor resolved from Koin on each invocation, so the lookup
 * happens when called rather than when the provider is built.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KitchenDisplaySystemInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<KitchenDisplaySystemInteractor> {
    override fun invoke(): KitchenDisplaySystemInteractor {
        // Components that carry their own Koin scope resolve there; plain KoinComponents use the
        // root scope, so scope-bound definitions are only visible in the first case.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(KitchenDisplaySystemInteractor::class, qualifier, parameters)
    }
}
