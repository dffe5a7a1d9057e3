package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.api.APIManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Lazy provider for APIManager; each invoke performs a fresh lookup with the stored qualifier and
  * parameters, so the result follows the scope's definition.
  */
 class ReportsInteractorImplInjectApiManager(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> APIManager {
 override fun invoke(): APIManager {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(APIManager::class, qualifier, parameters)
 }
}
