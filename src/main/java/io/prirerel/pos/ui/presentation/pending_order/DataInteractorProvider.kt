/*
 * Resolves a DataInteractor from Koin on every invoke, so callers get a lazy supplier rather than
 * a held instance.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.domain.data.DataInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<DataInteractor> {
  /**
   * Uses the component's own scope when it is a KoinScopeComponent, else the root scope; Koin
   * throws if no definition matches.
   */
  override fun invoke(): DataInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(DataInteractor::class, qualifier, parameters)
  }
}
