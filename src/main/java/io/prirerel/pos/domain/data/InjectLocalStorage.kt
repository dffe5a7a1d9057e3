/*
 * Retrieves LocalStorage from Koin on each invocation, using the stored qualifier and parameter
 * definition for the lookup.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.LocalStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectLocalStorage(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LocalStorage {

    override fun invoke(): LocalStorage {
        // Components that carry a scope are queried there first; all others go straight to the
        // root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LocalStorage::class, qualifier, parameters)
    }
}
