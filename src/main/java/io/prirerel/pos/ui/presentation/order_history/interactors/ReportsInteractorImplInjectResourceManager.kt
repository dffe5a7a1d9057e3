package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.db.ResourceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Supplies ResourceManager lazily: nothing is resolved until invoke runs, so the qualifier and
  * parameters are applied at each call, not at construction.
  */
 class ReportsInteractorImplInjectResourceManager(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> ResourceManager {
 override fun invoke(): ResourceManager {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(ResourceManager::class, qualifier, parameters)
 }
}
