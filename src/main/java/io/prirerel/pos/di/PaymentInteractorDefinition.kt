/*
 * Koin definition that creates a new PaymentInteractorImpl every time it is invoked.
 */
package io.prirerel.pos.di

import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentInteractorDefinition : (Scope, ParametersHolder) -> PaymentInteractor {
    /**
     * The scope and params are ignored, so the interactor gets no dependencies from the container.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PaymentInteractor = PaymentInteractorImpl()
}
