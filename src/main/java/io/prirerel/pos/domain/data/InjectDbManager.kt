/*
 * Performs a fresh Koin lookup of DBManager on every call, with the held qualifier and parameter
 * definition passed straight through.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.DBManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectDbManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DBManager {

    override fun invoke(): DBManager {
        // Choosing the component's own scope when it has one lets scoped definitions win; plain
        // components read the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DBManager::class, qualifier, parameters)
    }
}
