package io.prirerel.pos.ui.presentation.order_history.interactors

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

 /**
  * Lazy provider for Context; each invoke resolves again with the stored qualifier and parameters
  * instead of caching a value here.
  */
 class ReportsInteractorImplInjectContext(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> Context {
 override fun invoke(): Context {
 // Resolve from the component's own scope if it has one, otherwise from the root scope
 val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
 return scope.get(Context::class, qualifier, parameters)
 }
}
