/*
 * Lazily looks up a Context in Koin on each call, using the qualifier and optional parameters
 * given at construction.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContextProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> Context {
    override fun invoke(): Context {
        // A component that owns a scope is resolved against it; a plain KoinComponent uses the
        // global root scope.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(Context::class, qualifier, parameters)
    }
}
