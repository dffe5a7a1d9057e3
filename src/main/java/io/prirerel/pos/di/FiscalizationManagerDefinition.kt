/*
 * Supplies the FiscalizationManager as a new FiscalizationManagerFacade, taking nothing from the
 * scope, so anything that injects it sees only the FiscalizationManager interface type.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.fiscalization.FiscalizationManager
import io.prirerel.pos.domain.fiscalization.FiscalizationManagerFacade
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FiscalizationManagerDefinition : Function2<Scope, ParametersHolder, FiscalizationManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FiscalizationManager =
        FiscalizationManagerFacade()
}
