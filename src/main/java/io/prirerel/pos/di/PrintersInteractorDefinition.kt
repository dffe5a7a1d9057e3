/*
 * Koin definition returning a new PrintersInteractorImpl each time it is invoked.
 */
package io.prirerel.pos.di

import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrintersInteractorDefinition : (Scope, ParametersHolder) -> PrintersInteractor {
    /**
     * Neither the scope nor the parameters are read; the implementation is built with no
     * arguments.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PrintersInteractor = PrintersInteractorImpl()
}
