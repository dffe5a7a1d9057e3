/*
 * Resolves the printer SDK's PrinterManager through Koin when called, passing along the held
 * qualifier and parameters unchanged.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.PrinterManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectPrinterManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PrinterManager {

    override fun invoke(): PrinterManager {
        // The scope comes from the component itself if it is scope-aware, otherwise from the Koin
        // root scope registry.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PrinterManager::class, qualifier, parameters)
    }
}
