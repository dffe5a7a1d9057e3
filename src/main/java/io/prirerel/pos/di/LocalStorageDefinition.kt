/*
 * Supplies LocalStorage as a new LocalStorageImpl, which takes no constructor dependencies, so the
 * scope and parameters both go unused.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.LocalStorageImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalStorageDefinition : Function2<Scope, ParametersHolder, LocalStorage> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalStorage =
        LocalStorageImpl()

}
