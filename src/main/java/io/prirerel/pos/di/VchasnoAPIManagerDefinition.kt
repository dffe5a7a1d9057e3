/*
 * Builds a VchasnoAPIManager around the VchasnoAPI resolved from the scope, which needs a
 * VchasnoAPI definition such as VchasnoAPIDefinition to be registered.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api_vchasno.VchasnoAPI
import io.prirerel.pos.data.api_vchasno.VchasnoAPIManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VchasnoAPIManagerDefinition : Function2<Scope, ParametersHolder, VchasnoAPIManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VchasnoAPIManager(scope.get<VchasnoAPI>())
}
