/*
 * Fetches a LoginInteractor from Koin whenever invoked, passing the stored qualifier and parameter
 * supplier straight to the lookup.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.login.interactors.LoginInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LoginInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LoginInteractor> {
    override fun invoke(): LoginInteractor {
        // Scoped components resolve in their own scope; anything else goes to the root scope, so
        // only root definitions are reachable then.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LoginInteractor::class, qualifier, parameters)
    }
}
