/*
 * Implements the fiscal interface by forwarding each call to a delegate that is built on first use
 * and then reused. The delegate is always the Vchasno manager, which is given the API manager that
 * Koin supplies.
 */
package io.prirerel.pos.domain.fiscalization

import io.prirerel.pos.data.api_vchasno.VchasnoAPIManager
import io.prirerel.pos.domain.fiscalization.vchasno.VchasnoFiscalizationManager
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FiscalizationManagerFacade : FiscalizationManager, KoinComponent {

    private val vchasnoAPIManager: VchasnoAPIManager by inject()

    private var fiscalizationManager: FiscalizationManager? = null

    /**
     * The first call creates the delegate, and later calls return the cached one.
     */
    private fun getFiscalizationManager(): FiscalizationManager {
        if (fiscalizationManager == null) {
            fiscalizationManager = VchasnoFiscalizationManager(vchasnoAPIManager)
        }
        return fiscalizationManager!!
    }

    override fun sale(order: Order) = getFiscalizationManager().sale(order)

    override fun openZReport() = getFiscalizationManager().openZReport()

    override fun closeZReport() = getFiscalizationManager().closeZReport()
}
