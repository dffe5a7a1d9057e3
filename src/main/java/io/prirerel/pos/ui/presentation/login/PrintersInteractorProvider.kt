/*
 * Resolves the PrintersInteractor from Koin when called, serving as a function value whose
 * construction does no lookup of its own.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class PrintersInteractorProvider(private val component: KoinComponent,
                                         private val qualifier: Qualifier?,
                                         private val parameters: ParametersDefinition?) :

        () -> PrintersInteractor {

    override fun invoke(): PrintersInteractor {

        // Scoped components use their own scope, others the root scope.
        val scope =
                if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope

        // Parameters, when present, are passed to the definition that builds the interactor.
        return scope.get(PrintersInteractor::class, qualifier, parameters)
    }
}
