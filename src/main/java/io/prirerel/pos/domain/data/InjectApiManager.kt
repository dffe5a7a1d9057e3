/*
 * Resolves an APIManager from Koin on every invocation, picking the scope from the kind of
 * component it was built with.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.api.APIManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectApiManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> APIManager {

    override fun invoke(): APIManager {
        // A scoped component resolves from its own scope; any other component falls back to the
        // Koin root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(APIManager::class, qualifier, parameters)
    }
}
