package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.db.DBManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Lazy provider for DBManager; each invoke resolves from the scope chosen below, using the stored
  * qualifier and parameters.
  */
 class ReportsInteractorImplInjectDbManager(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> DBManager {
 override fun invoke(): DBManager {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(DBManager::class, qualifier, parameters)
 }
}
