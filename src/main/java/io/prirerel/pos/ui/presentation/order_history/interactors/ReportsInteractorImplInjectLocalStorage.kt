package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.db.LocalStorage
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Lazy provider for LocalStorage; resolution waits until invoke, so the component's scope must
  * still be open when it is called.
  */
 class ReportsInteractorImplInjectLocalStorage(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> LocalStorage {
 override fun invoke(): LocalStorage {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(LocalStorage::class, qualifier, parameters)
 }
}
