/*
 * Produces the AdminAPI through AdminAPIFactory, handing it the SharedPrefs resolved from the
 * scope, so the SharedPrefs definition must be registered too; call-time parameters are ignored.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api.AdminAPI
import io.prirerel.pos.data.api.AdminAPIFactory
import io.prirerel.pos.data.db.SharedPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminAPIDefinition : Function2<Scope, ParametersHolder, AdminAPI> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdminAPI =
        AdminAPIFactory.getAdminAPI(scope.get<SharedPrefs>())
}
