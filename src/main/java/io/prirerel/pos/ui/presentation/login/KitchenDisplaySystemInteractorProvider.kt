/*
 * Supplies a KitchenDisplaySystemInteractor from Koin when invoked, working as a plain function
 * type so callers can hold it and resolve later.
 */
package io.prirerel.pos.ui.presentation.login

import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class KitchenDisplaySystemInteractorProvider(private val component: KoinComponent,
                                                     private val qualifier: Qualifier?,
                                                     private val parameters: ParametersDefinition?) :

        () -> KitchenDisplaySystemInteractor {

    override fun invoke(): KitchenDisplaySystemInteractor {

        // Prefer the component's own scope when it has one, otherwise the root scope.
        val scope =
                if (component is KoinScopeComponent) component.scope
                else component.getKoin().scopeRegistry.rootScope

        // A null qualifier selects the unqualified definition; the lookup throws if none matches.
        return scope.get(KitchenDisplaySystemInteractor::class, qualifier, parameters)
    }
}
