/*
 * Koin definition that builds a new TablesInteractorsImpl per call and returns it as
 * TablesInteractor.
 */
package io.prirerel.pos.di

import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractorsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TablesInteractorDefinition : (Scope, ParametersHolder) -> TablesInteractor {
    /**
     * No dependencies are taken from the scope or parameters.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TablesInteractor = TablesInteractorsImpl()
}
