/*
 * Resolves an EventTrackingManager through Koin on every call, letting callers hold this provider
 * and defer the lookup.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class EventTrackingManagerProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> EventTrackingManager {
    override fun invoke(): EventTrackingManager {
        // Which scope serves the request depends on the component: its own scope when it is a
        // KoinScopeComponent, otherwise the root scope of its Koin.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(EventTrackingManager::class, qualifier, parameters)
    }

}
