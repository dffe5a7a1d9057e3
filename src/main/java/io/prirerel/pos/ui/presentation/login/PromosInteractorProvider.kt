/*
 * Acts as a deferred Koin lookup for PromosInteractor, resolving it afresh with the stored
 * qualifier and parameters on every invoke.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class PromosInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PromosInteractor> {

    override fun invoke(): PromosInteractor {
        // Scope choice: the component's own scope if it is scoped, the root scope otherwise.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(PromosInteractor::class, qualifier, parameters)
    }
}
