/*
 * Supplies the SDK's ScannerManager as a new ScannerManagerImpl, needing neither scope lookups nor
 * the Android context, unlike the printer definition from the same SDK.
 */
package io.prirerel.pos.di

import com.briraren.somaprinterssdk.ScannerManager
import com.briraren.somaprinterssdk.ScannerManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScannerManagerDefinition : Function2<Scope, ParametersHolder, ScannerManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScannerManager =
        ScannerManagerImpl()
}
