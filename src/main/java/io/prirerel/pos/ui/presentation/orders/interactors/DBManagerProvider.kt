/*
 * Wraps a Koin lookup of DBManager in a function object, so the dependency is only fetched when
 * the function is called.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.DBManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DBManagerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> DBManager {
    override fun invoke(): DBManager {
        // A KoinScopeComponent supplies its scope directly; for any other component the registry's
        // root scope is used instead.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DBManager::class, qualifier, parameters)
    }
}
