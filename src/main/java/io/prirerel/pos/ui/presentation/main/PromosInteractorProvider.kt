/*
 * Resolves a PromosInteractor from Koin on each invocation, using the component's own scope when
 * it is a KoinScopeComponent and the root scope otherwise, with the optional qualifier and
 * parameters.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PromosInteractorProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> PromosInteractor {
    /**
     * Lookup happens per call, so whether a new instance is returned depends on how the interactor
     * is registered.
     */
    override fun invoke(): PromosInteractor = when(component) {
        is KoinScopeComponent -> component.scope
        else -> component.getKoin().scopeRegistry.rootScope
    }.get(PromosInteractor::class, qualifier, parameters)
}
