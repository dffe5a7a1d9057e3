/*
 * Fetches the FiscalizationManagerFacade from Koin whenever invoked, so the lookup happens at
 * first use rather than when this object is built.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.domain.fiscalization.FiscalizationManagerFacade
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectFiscalizationManagerFacade(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FiscalizationManagerFacade {

    override fun invoke(): FiscalizationManagerFacade {
        // KoinScopeComponent callers resolve within their scope; every other KoinComponent
        // resolves against the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(FiscalizationManagerFacade::class, qualifier, parameters)
    }
}
