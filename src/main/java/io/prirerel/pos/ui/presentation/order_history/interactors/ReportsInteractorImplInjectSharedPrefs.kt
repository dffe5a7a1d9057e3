package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.db.SharedPrefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Lazy provider for SharedPrefs; lookup is deferred to invoke, so a missing definition fails only
  * when first called.
  */
 class ReportsInteractorImplInjectSharedPrefs(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> SharedPrefs {
 override fun invoke(): SharedPrefs {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(SharedPrefs::class, qualifier, parameters)
 }
}
