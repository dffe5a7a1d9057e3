/*
 * Looks up LocalStorage in Koin whenever the function is invoked, using the qualifier and optional
 * parameter supplier captured at construction.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.LocalStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class LocalStorageProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> LocalStorage {
    override fun invoke(): LocalStorage {
        // Scoped components are served from their own scope, and plain components from the root
        // scope of their Koin.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LocalStorage::class, qualifier, parameters)
    }
}
