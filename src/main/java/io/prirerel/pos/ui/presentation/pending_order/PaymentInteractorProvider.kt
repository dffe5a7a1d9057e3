package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PaymentInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<PaymentInteractor> {
  override fun invoke(): PaymentInteractor {
    // Resolved on each invoke, not cached; scope choice follows whether component is a
    // KoinScopeComponent, else the root scope.
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(PaymentInteractor::class, qualifier, parameters)
  }
}
