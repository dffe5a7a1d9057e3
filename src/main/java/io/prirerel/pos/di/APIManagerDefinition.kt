/*
 * Builds an APIManager for Koin by pulling the MPosAPI, AdminAPI and SharedPrefs instances from
 * the requesting scope.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.AdminAPI
import io.prirerel.pos.data.api.MPosAPI
import io.prirerel.pos.data.db.SharedPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object APIManagerDefinition : Function2<Scope, ParametersHolder, APIManager> {
    /**
     * Call-time parameters go unused, and each of the three dependencies must already be
     * registered or resolution fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        APIManager(scope.get<MPosAPI>(), scope.get<AdminAPI>(), scope.get<SharedPrefs>())
}
