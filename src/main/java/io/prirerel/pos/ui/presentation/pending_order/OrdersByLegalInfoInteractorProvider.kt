/*
 * Supplies OrdersByLegalInfoInteractor on demand by querying Koin at each invoke, using the
 * qualifier and parameters given at construction.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersByLegalInfoInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<OrdersByLegalInfoInteractor> {
  /**
   * The parameters lambda, if any, is handed to Koin as it is; the scope is the component's own
   * when it implements KoinScopeComponent, otherwise the root scope.
   */
  override fun invoke(): OrdersByLegalInfoInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(OrdersByLegalInfoInteractor::class, qualifier, parameters)
  }
}
