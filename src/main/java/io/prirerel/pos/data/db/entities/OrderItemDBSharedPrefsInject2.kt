/*
 * Behaves exactly like OrderItemDBSharedPrefsInject1: on each invocation it resolves SharedPrefs
 * from Koin with the given qualifier and parameters. It uses the component's scope when there is
 * one, and otherwise the root scope.
 */
package io.prirerel.pos.data.db.entities

import io.prirerel.pos.data.db.SharedPrefs

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class OrderItemDBSharedPrefsInject2 constructor(
  private val component: KoinComponent,
  private val qualifier: Qualifier? = null,
  private val parameters: (() -> ParametersHolder)? = null,
) : Lambda<Any?>(0), Function0<Any?> {
  /**
   * Whether repeated calls return the same instance depends on how SharedPrefs is declared in
   * Koin.
   */
  override fun invoke(): Any? {
    return (if (component is KoinScopeComponent)
      component.scope
    else
      component.getKoin().scopeRegistry.rootScope).get(clazz = SharedPrefs::class, qualifier =
        qualifier, parameters = parameters)
  }
}
