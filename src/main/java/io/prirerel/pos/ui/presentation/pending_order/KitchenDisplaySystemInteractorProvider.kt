/*
 * A Function0 that looks up KitchenDisplaySystemInteractor through Koin each time it is called and
 * keeps no reference between calls.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class KitchenDisplaySystemInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<KitchenDisplaySystemInteractor> {
  /**
   * A KoinScopeComponent resolves from its own scope and any other component from the root scope;
   * qualifier and parameters are passed through.
   */
  override fun invoke(): KitchenDisplaySystemInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(KitchenDisplaySystemInteractor::class, qualifier, parameters)
  }
}
