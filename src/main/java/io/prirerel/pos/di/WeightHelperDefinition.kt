/*
 * Builds the WeightHelper from the application context and the SharedPrefs resolved from the
 * scope, so Koin must have been started with an Android application and the SharedPrefs definition
 * must be registered.
 */
package io.prirerel.pos.di

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.WeightHelper
import io.prirerel.pos.domain.data.WeightHelperImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeightHelperDefinition : Function2<Scope, ParametersHolder, WeightHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeightHelper =
        WeightHelperImpl(scope.androidApplication().applicationContext, scope.get<SharedPrefs>())
}
