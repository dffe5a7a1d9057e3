/*
 * Wraps a Koin lookup of OrdersInteractor in a Function0, so it is resolved on every call and not
 * at construction.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrdersInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<OrdersInteractor> {
  /**
   * A KoinScopeComponent uses its own scope; any other component queries the root scope from
   * getKoin().
   */
  override fun invoke(): OrdersInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(OrdersInteractor::class, qualifier, parameters)
  }
}
