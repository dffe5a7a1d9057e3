/*
 * Builds a new DataInteractorImpl on each call, in the shape of a Koin definition taking a scope
 * and parameters.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataInteractorDefinition : (Scope, ParametersHolder) -> DataInteractor {
    override fun invoke(scope: Scope, params: ParametersHolder): DataInteractor = DataInteractorImpl()
}
