/*
 * Defers the lookup of OrderEditInteractor to call time: each invoke asks Koin again with the
 * stored qualifier and parameter factory.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation_tablet.current_order.interactors.OrderEditInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OrderEditInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<OrderEditInteractor> {
  /**
   * Scoped components resolve within their own scope, and plain KoinComponents fall back to the
   * root scope of their Koin instance.
   */
  override fun invoke(): OrderEditInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(OrderEditInteractor::class, qualifier, parameters)
  }
}
