/*
 * Looks up the Android Context through Koin each time it is invoked, forwarding the stored
 * qualifier and parameters unchanged.
 */
package io.prirerel.pos.domain.data

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectContext(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Context {

    override fun invoke(): Context {
        // Scope-aware components use their own scope, so a Context bound only there is found;
        // others use the root scope.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(Context::class, qualifier, parameters)
    }
}
