/*
 * Looks up a CustomerInteractor from Koin on every call, so callers can hold the provider as a
 * plain function and resolve the dependency lazily when first needed.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CustomerInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CustomerInteractor> {
    override fun invoke(): CustomerInteractor {
        // A scoped component resolves from its own scope; any other KoinComponent falls back to
        // the application's root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(CustomerInteractor::class, qualifier, parameters)
    }
}
