/*
 * Acts as a no-argument function that looks up the CustomerInteractor in Koin on each call, using
 * the stored qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class CustomerInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CustomerInteractor> {

    override fun invoke(): CustomerInteractor {
        // Scoped components resolve within their own scope; others fall back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(CustomerInteractor::class, qualifier, parameters)
    }
}
