/*
 * Koin definition producing a new ReportsInteractorImpl on every invocation, exposed as the
 * ReportsInteractor interface.
 */
package io.prirerel.pos.di

import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportsInteractorDefinition : (Scope, ParametersHolder) -> ReportsInteractor {
    /**
     * Lets the object be called like a function; the scope and params stay unused.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): ReportsInteractor {
        return ReportsInteractorImpl()
    }
}
