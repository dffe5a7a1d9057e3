/*
 * Declares the operations the order history and report screens call. These cover device and
 * currency info, paged order lists, and fetching, generating and submitting X and Z reports. They
 * also cover shift data, the detailed order and reports held between calls, and saving tips.
 * Queries return RxJava Single values and actions return Completable.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.order.tips.OrderTipsDto
import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.mpos.dto.report.ZReportOptions
import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.report.schema.SimpleItem

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.order_history.entities.PaginatedOrdersData
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.reactivex.Completable
import io.reactivex.Single

interface ReportsInteractor : BaseInteractor {
    fun getDeviceId(): String
    fun isTablet(): Boolean
    val currency: String
    fun getDetailedXReport(): Single<XReportResponse>
    fun getDetailedZReport(): Single<ZReportResponse>
    fun getZReportOptions(): Single<ZReportOptions>

    /**
     * Pages are requested by number and size. The returned lastPage flag tells the caller when to
     * stop asking.
     */
    fun getOrdersHistory(
        page: Int,
        pageSize: Int,
        filterByUsername: Boolean,
        filterByDevice: Boolean
    ): Single<PaginatedOrdersData>

    fun getXReports(startTimestamp: Long, endTimestamp: Long, page: Int, size: Int): Single<List<XReportResponse>>

    fun getZReports(page: Int, size: Int): Single<List<ZReportResponse>>

    /**
     * Returns the same PaginatedOrdersData shape as getOrdersHistory.
     */
    fun getOrdersWithIssues(pageNumber: Int, pageSize: Int): Single<PaginatedOrdersData>

    fun setOrderForOpening(order: Order): Completable

    fun getShiftData(currency: String?, xReport: XReportResponse, forPrinting: Boolean): Single<List<ShiftData>>

    fun getXReportSubmitButtonTitle(currentUserRole: String?): String

    /**
     * Marked deprecated. submitXReportWithPin and validateAndSubmitXReport return a
     * SubmitValidatedReportResponse instead of a bare Completable.
     */
    @Deprecated("out of date")
    fun submitXReport(): Completable

    fun submitXReportWithPin(actualCashInDrawer: String?, pin: String?, remarks: String?): Single<SubmitValidatedReportResponse>

    fun validateAndSubmitXReport(actualCashInDrawer: String?): Single<SubmitValidatedReportResponse>

    fun generateXReport(): Single<XReportResponse>

    fun submitZReport(start: Long, end: Long): Completable

    fun submitCheckboxZReport(): Completable

    fun generateZReport(start: Long, end: Long): Single<ZReportResponse>

    /**
     * The parameter is nullable, so null can be passed here, as it can for setDetailedZReport and
     * setDetailedOrder.
     */
    fun setDetailedXReport(xReportResponse: XReportResponse?): Completable

    fun setDetailedZReport(zReportResponse: ZReportResponse?): Completable

    /**
     * Both report arguments default to null, so a caller can pass one of them or neither. The
     * result is a list of titled groups of SimpleItem.
     */
    fun getXZReportDetails(currency: String?, json: String, xReportResponse: XReportResponse? = null, zReportResponse: ZReportResponse? = null): Single<List<Pair<String, List<SimpleItem>>>>

    fun getDetailedOrder(): Single<Order>

    fun setDetailedOrder(order: Order?): Completable

    fun hasLegalEntities(): Boolean

    /**
     * Returns a String rather than a Boolean.
     */
    fun filtersDisablingIsUnavailableForCurrentRole(): String

    fun saveTips(tipsDto: OrderTipsDto): Completable
}
