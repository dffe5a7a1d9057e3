/*
 * Fetches the ResourceManager from Koin each time it is invoked, rather than when the provider is
 * built, using the stored qualifier and parameters.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.data.db.ResourceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class ResourceManagerProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ResourceManager {

    override fun invoke(): ResourceManager {
        // Falls back to the root scope for components lacking their own scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(ResourceManager::class, qualifier, parameters)
    }
}
