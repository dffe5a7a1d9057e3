/*
 * Produces the TablesInteractor through a Koin lookup at invoke time, keyed by the class plus the
 * optional qualifier.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.tables.interactors.TablesInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class TablesInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TablesInteractor> {

    override fun invoke(): TablesInteractor {
        // A KoinScopeComponent resolves from its own scope; any other component from the root
        // scope of its Koin.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(TablesInteractor::class, qualifier, parameters)
    }
}
