/*
 * Fetches a DisplaySystemDataSender from Koin when invoked, passing along the stored qualifier and
 * parameter factory.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.domain.data.DisplaySystemDataSender
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DisplaySystemDataSenderProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> DisplaySystemDataSender {
    override fun invoke(): DisplaySystemDataSender {
        // Scoped components resolve inside their own scope; other components resolve from the root
        // scope held by their Koin instance's scope registry.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DisplaySystemDataSender::class, qualifier, parameters)
    }
}
