/*
 * Defers obtaining a ResourceManager until invoke, then resolves it through Koin with the stored
 * qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.ResourceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ResourceManagerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> ResourceManager {
    override fun invoke(): ResourceManager {
        // A component with its own scope resolves there; any other component resolves against the
        // root scope of the Koin container it belongs to.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(ResourceManager::class, qualifier, parameters)
    }
}
