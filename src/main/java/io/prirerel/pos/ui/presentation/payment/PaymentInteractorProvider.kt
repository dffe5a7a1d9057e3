/*
 * Hands out a PaymentInteractor by resolving it from Koin each time it is invoked, so construction
 * of the provider never touches the container.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PaymentInteractor> {
    override fun invoke(): PaymentInteractor {
        // A KoinScopeComponent contributes its own scope; other components reach only the root
        // scope of their Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PaymentInteractor::class, qualifier, parameters)
    }
}
