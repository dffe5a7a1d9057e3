/*
 * Wraps the platform SharedPreferences resolved from the scope in SharedPrefsImpl, which the API
 * manager, admin API, remote logging and weight helper definitions all consume.
 */
package io.prirerel.pos.di

import android.content.SharedPreferences
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPrefsDefinition : Function2<Scope, ParametersHolder, SharedPrefs> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPrefs =
        SharedPrefsImpl(scope.get<SharedPreferences>())
}
