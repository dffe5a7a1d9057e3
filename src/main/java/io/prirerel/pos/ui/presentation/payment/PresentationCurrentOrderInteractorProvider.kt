/*
 * Supplies a PresentationCurrentOrderInteractor by querying Koin on every invocation, so a caller
 * holding this function defers resolution until use and receives whatever the matching definition
 * yields.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PresentationCurrentOrderInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PresentationCurrentOrderInteractor> {
    override fun invoke(): PresentationCurrentOrderInteractor {
        // Resolve in the component's own scope when it is a KoinScopeComponent, otherwise in the
        // root scope of the Koin instance it belongs to.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(PresentationCurrentOrderInteractor::class, qualifier, parameters)
    }
}
