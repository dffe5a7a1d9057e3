/*
 * Hands out the VchasnoAPI held by VchasnoApiFactory instead of building one, so each resolution
 * returns whatever that factory property yields.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api_vchasno.VchasnoAPI
import io.prirerel.pos.data.api_vchasno.VchasnoApiFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VchasnoAPIDefinition : Function2<Scope, ParametersHolder, VchasnoAPI> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VchasnoAPI =
        VchasnoApiFactory.vchasnoAPI
}
