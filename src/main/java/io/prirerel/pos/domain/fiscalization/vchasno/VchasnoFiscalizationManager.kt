/*
 * Turns the fiscal interface into calls on the Vchasno API manager. A sale is first mapped into a
 * sell request by one SellMapper that lives as long as this object. Z-report opening and closing
 * each send a fresh request wrapping an empty fiscal body every time. Every result is passed on as
 * Single<Any>.
 */
package io.prirerel.pos.domain.fiscalization.vchasno

import io.prirerel.pos.data.api_vchasno.VchasnoAPIManager
import io.prirerel.pos.data.api_vchasno.entities_requests.BaseRequest
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalShiftOpening
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalZReportClosing
import io.prirerel.pos.domain.fiscalization.FiscalizationManager
import io.prirerel.pos.domain.fiscalization.vchasno.mappers.SellMapper
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single

class VchasnoFiscalizationManager(
    private val vchasnoAPIManager: VchasnoAPIManager
) : FiscalizationManager {

    private val sellMapper = SellMapper()

    override fun sale(order: Order): Single<Any> {
        // flatMap re-emits the API result unchanged and only widens its type to Any. An error from
        // the API skips it and reaches the subscriber as is.
        return vchasnoAPIManager.sale(sellMapper.apply(order))
            .flatMap { Single.just(it) }
    }

    override fun openZReport(): Single<Any> {
        return vchasnoAPIManager.openZReport(getZReportOpeningDto())
            .flatMap { Single.just(it) }
    }

    override fun closeZReport(): Single<Any> {
        return vchasnoAPIManager.closeZReport(getZReportClosingDto())
            .flatMap { Single.just(it) }
    }

    /**
     * The request carries its task in the fiscal body; the same holds for the closing request below.
     */
    private fun getZReportOpeningDto(): BaseRequest<FiscalShiftOpening> {
        val baseRequest = BaseRequest<FiscalShiftOpening>()
        baseRequest.fiscal = FiscalShiftOpening()
        return baseRequest
    }

    private fun getZReportClosingDto(): BaseRequest<FiscalZReportClosing> {
        val baseRequest = BaseRequest<FiscalZReportClosing>()
        baseRequest.fiscal = FiscalZReportClosing()
        return baseRequest
    }
}
