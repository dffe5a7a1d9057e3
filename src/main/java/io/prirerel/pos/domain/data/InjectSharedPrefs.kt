/*
 * Pulls SharedPrefs out of Koin each time it is called, with the held qualifier and parameters
 * forwarded unchanged.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.SharedPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectSharedPrefs(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SharedPrefs {

    override fun invoke(): SharedPrefs {
        // Prefers the component's own scope when it has one; otherwise the lookup goes to the Koin
        // root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(SharedPrefs::class, qualifier, parameters)
    }
}
