/*
 * Resolves a DataInteractor through Koin each time it is invoked, forwarding the optional
 * qualifier and parameter supplier unchanged.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.domain.data.DataInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<DataInteractor> {
    override fun invoke(): DataInteractor {
        // Pick the component's own scope if it has one, otherwise the root scope of its Koin
        // instance.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(DataInteractor::class, qualifier, parameters)
    }
}
