/*
 * Supplies a CustomerHelper by constructing a new CustomerHelperImpl with no dependencies, so
 * neither the scope nor the parameters are consulted.
 */
package io.prirerel.pos.di

import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.domain.data.CustomerHelperImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerHelperDefinition : Function2<Scope, ParametersHolder, CustomerHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomerHelper =
        CustomerHelperImpl()
}
