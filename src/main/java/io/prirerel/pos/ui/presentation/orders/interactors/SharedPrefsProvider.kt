/*
 * Acts as a lazy source of SharedPrefs, resolving the instance through Koin on each invoke call.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.SharedPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SharedPrefsProvider(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : () -> SharedPrefs {
    override fun invoke(): SharedPrefs {
        // Choosing the scope: the component's own scope when it is scoped, otherwise the root
        // scope of its Koin instance.
        val scope = if(component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SharedPrefs::class, qualifier, parameters)
    }
}
