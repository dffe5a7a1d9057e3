/*
 * Resolves PendingOrderInteractor lazily through Koin; each invoke repeats the lookup with the
 * stored qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PendingOrderInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<PendingOrderInteractor> {
  /**
   * The lookup runs in the component's scope if it is a KoinScopeComponent and in the root scope
   * otherwise; Koin throws if no definition exists.
   */
  override fun invoke(): PendingOrderInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(PendingOrderInteractor::class, qualifier, parameters)
  }
}
