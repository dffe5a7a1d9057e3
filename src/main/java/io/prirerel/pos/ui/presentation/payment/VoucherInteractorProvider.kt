/*
 * Provides a VoucherInteractor by asking Koin for it every time it is invoked, passing the
 * optional qualifier and parameter supplier straight through.
 */
package io.prirerel.pos.ui.presentation.payment

import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VoucherInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<VoucherInteractor> {
    override fun invoke(): VoucherInteractor {
        // A scoped component resolves within its own scope; any other KoinComponent resolves from
        // the root scope instead.
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.getKoin().scopeRegistry.rootScope
        }
        return scope.get(VoucherInteractor::class, qualifier, parameters)
    }
}
