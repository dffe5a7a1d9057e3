/*
 * Creates the printer SDK's PrinterManagerImpl with the Android context held by Koin, which
 * requires that context to have been set when Koin was started.
 */
package io.prirerel.pos.di

import com.briraren.somaprinterssdk.PrinterManager
import com.briraren.somaprinterssdk.PrinterManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrinterManagerDefinition : Function2<Scope, ParametersHolder, PrinterManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrinterManager =
        PrinterManagerImpl(scope.androidContext())
}
