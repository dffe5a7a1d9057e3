/*
 * Returns the UserInteractor from Koin when invoked, so it can be passed around as a function and
 * resolved only when needed.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.domain.user.UserInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class UserInteractorProvider(private val component: KoinComponent,
                                     private val qualifier: Qualifier?,
                                     private val parameters: ParametersDefinition?) :

        () -> UserInteractor {

    override fun invoke(): UserInteractor {

        // The component's own scope is preferred over the root scope when available.
        val scope =
                if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope

        // The lookup throws if no matching definition exists.
        return scope.get(UserInteractor::class, qualifier, parameters)
    }
}
