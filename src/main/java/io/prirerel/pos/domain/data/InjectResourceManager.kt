/*
 * Provides ResourceManager by querying Koin on each invocation, forwarding the stored qualifier
 * and parameter definition to the scope lookup.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.ResourceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectResourceManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ResourceManager {

    override fun invoke(): ResourceManager {
        // Scope-aware components resolve within their scope; any other component resolves from the
        // root scope instead.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ResourceManager::class, qualifier, parameters)
    }
}
