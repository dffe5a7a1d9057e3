/*
 * Looks up UserInteractor from Koin every time it is invoked, using the qualifier and parameters
 * given to the constructor.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.domain.user.UserInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UserInteractorProvider constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?
): Function0<UserInteractor> {
  /**
   * KoinScopeComponent instances use their own scope; all other components use the root scope.
   */
  override fun invoke(): UserInteractor {
    return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(UserInteractor::class, qualifier, parameters)
  }
}
