/*
 * A Function0 that fetches PrintersInteractor from Koin anew on each invoke instead of holding one
 * instance.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrintersInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<PrintersInteractor> {
  /**
   * A KoinScopeComponent serves the request from its own scope; any other component goes to the
   * root scope.
   */
  override fun invoke(): PrintersInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(PrintersInteractor::class, qualifier, parameters)
  }
}
