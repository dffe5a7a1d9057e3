/*
 * Bridges the order-history and shift-report screens to the backend and to local storage. Network
 * methods build a request from the call's arguments plus the signed-in user's id or username, read
 * from shared preferences. They turn an unsuccessful or empty HTTP response into an error and
 * deliver results on the Android main thread. The set/get pairs hold the order, X report or Z
 * report a detail screen shows, so a setter must run before the matching getter. The other methods
 * parse a report's details JSON into titled item sections or ShiftData rows for display or
 * printing.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import android.content.Context
import com.google.gson.Gson
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.order.ListOrderHistoryRequest
import com.briraren.mpos.dto.order.tips.OrderTipsDto
import com.briraren.mpos.dto.report.SubmitValidatedReportRequest
import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import com.briraren.mpos.dto.report.XReportHistoryRequest
import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.mpos.dto.report.ZReportOptions
import com.briraren.mpos.dto.report.ZReportRequest
import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.report.schema.CashReconciliation
import com.briraren.report.schema.ShiftReportDetails
import com.briraren.report.schema.SimpleItem
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.getDateLine
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.getTraslatedTitleForPaymentMethod
import io.prirerel.pos.ui.presentation.order_history.entities.PaginatedOrdersData
import io.prirerel.pos.ui.presentation.shift.entities.FieldType
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.math.BigDecimal
import java.util.LinkedList

class ReportsInteractorImpl : ReportsInteractor {

    /**
     * Koin resolves these dependencies lazily, on first access rather than at construction, so
     * building the interactor does no lookups.
     */
    private val resourceManager: ResourceManager by inject()
    private val apiManager: APIManager by inject()
    private val localStorage: LocalStorage by inject()
    private val context: Context by inject()
    private val sharedPrefs: SharedPrefs by inject()
    /**
     * Every report label passes through this helper. Most calls pass only a key; item names from
     * the report also pass true.
     */
    private val reportsSummaryUtils = ReportsSummaryUtils()

    private val dbManager: DBManager by inject()

    private val gson = Gson()

    /**
     * Read from preferences on every access, so a currency change appears without recreating the
     * interactor.
     */
    override val currency: String
        get() {
        return sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_CURRENCY.name)
    }

    override fun isTablet(): Boolean {
        return context.isTablet()
    }

    /**
     * Returns only the localized message text; no role is checked here, so the caller decides when
     * to show it.
     */
    override fun filtersDisablingIsUnavailableForCurrentRole(): String {
        return context.getString(R.string.filters_disabling_available_for)
    }

    override fun getDeviceId(): String {
        return resourceManager.getDeviceId()
    }

    /**
     * Read from preferences each time it is used, so requests carry whoever is signed in when the
     * call is built. Several report requests and submits include it.
     */
    private val currentUserId: Long
        get() {
            return sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)
        }

    override fun hasLegalEntities(): Boolean = sharedPrefs.getBool(SharedPrefs.Keys.KEY_HAS_LEGALENTITIES.name)

    /**
     * Sends the same request type as validateAndSubmitXReport, but with the flag set to true and
     * the pin and remarks included; that other method sends false and nulls for both.
     */
    override fun submitXReportWithPin(
        actualCashInDrawer: String?,
        pin: String?,
        remarks: String?,
    ): Single<SubmitValidatedReportResponse> {
        return apiManager.submitValidatedXReport(
            SubmitValidatedReportRequest(
                actualCashInDrawer,
                true,
                pin,
                remarks,
                currentUserId,
            ),
        )
            .flatMap { response ->
                val body = response.body()
                // A successful status with a null body counts as a failure too, so the mapper only
                // ever sees a response that has a body.
                if (response.isSuccessful && body != null) {
                    SubmitXReportWithPinMapper.apply(response)
                } else {
                    // The error carries only the HTTP status message, not the error body, so any
                    // detail from the server body is lost here.
                    Single.error<SubmitValidatedReportResponse>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    /**
     * The same endpoint as submitXReportWithPin, with the flag false and no pin or remarks; it
     * differs only in those fields and the mapper used.
     */
    override fun validateAndSubmitXReport(actualCashInDrawer: String?): Single<SubmitValidatedReportResponse> {
        return apiManager.submitValidatedXReport(
            SubmitValidatedReportRequest(
                actualCashInDrawer,
                false,
                null,
                null,
                currentUserId,
            ),
        )
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    SubmitXReportResponseMapper.apply(response)
                } else {
                    Single.error<SubmitValidatedReportResponse>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    /**
     * equals on a null role returns false, so a null or unknown role gets the plain submit label
     * and only the cashier role gets the submit-and-exit label.
     */
    override fun getXReportSubmitButtonTitle(currentUserRole: String?): String {
        return if (UserRole.POS_CASHIER.name.equals(currentUserRole)) {
            context.getString(R.string.submit_and_exit)
        } else {
            context.getString(R.string.submit)
        }
    }

    override fun getOrdersWithIssues(
        pageNumber: Int,
        pageSize: Int,
    ): Single<PaginatedOrdersData> {
        // The page number and page size go to the API unchanged; this code applies no bounds or
        // defaults to them.
        return apiManager.getOrdersWithIssues(pageNumber, pageSize)
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    OrdersWithIssuesMapper.apply(response)
                } else {
                    Single.error<PaginatedOrdersData>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun getOrdersHistory(
        page: Int,
        pageSize: Int,
        filterByUsername: Boolean,
        filterByDevice: Boolean,
    ): Single<PaginatedOrdersData> {
        // Each filter flag either adds its value or sends null. For example, filterByUsername=true
        // with filterByDevice=false sends the stored username and a null device id.
        return apiManager.getSaleHistory(
            ListOrderHistoryRequest(
                page,
                pageSize,
                if (filterByUsername) username else null,
                if (filterByDevice) resourceManager.getDeviceId() else null,
            ),
        )
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ReportsInteractorImplGetOrdersHistoryMapper.apply(response)
                } else {
                    Single.error<PaginatedOrdersData>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    /**
     * Read from preferences on each access. getOrdersHistory and getXReports send this value in
     * their requests.
     */
    private val username: String
        get() = sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_USERNAME.name)

    /**
     * The write to local storage happens as soon as this method is called, not when the returned
     * Completable is subscribed. The Completable only signals that the write is done.
     */
    override fun setDetailedOrder(order: Order?): Completable {
        localStorage.setCurrentDetailedOrder(order)
        return Completable
            .complete()
            .observeOn(mainThread())
    }

    override fun getDetailedOrder(): Single<Order> {
        // The read runs when a subscriber subscribes, on that subscriber's thread, because there
        // is no subscribeOn. It fails if setDetailedOrder or setOrderForOpening has not stored an
        // order.
        return Single.create<Order> { emitter ->
            val order = localStorage.getCurrentDetailedOrder()
            if (order != null) {
                emitter.onSuccess(order)
            } else {
                emitter.onError(Throwable("no detailed order found in the local storage"))
            }
        }.observeOn(mainThread())
    }

    override fun getXReports(
        startTimestamp: Long,
        endTimestamp: Long,
        page: Int,
        size: Int,
    ): Single<List<XReportResponse>> {
        // The request is scoped to the current username only. The time window and paging come from
        // the caller unchanged.
        return apiManager.getXReportHistory(
            XReportHistoryRequest(
                listOf(username),
                startTimestamp,
                endTimestamp,
                size,
                page,
            ),
        )
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    XReportsMapper.apply(response)
                } else {
                    Single.error<List<XReportResponse>>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun submitXReport(): Completable {
        // Only the status is checked; any response body is ignored, so success means just a 2xx
        // reply.
        return apiManager.submitXReport(currentUserId)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun submitCheckboxZReport(): Completable {
        // Takes no user id or time range. As with the other submits, only the HTTP status decides
        // success.
        return apiManager
            .submitCheckboxZReport()
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun generateXReport(): Single<XReportResponse> {
        // Builds the X report for the current user id on the server; storing it for a detail
        // screen is a separate setDetailedXReport call.
        return apiManager.generateXReport(currentUserId)
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ReportsInteractorImplGenerateXReportMapper.apply(response)
                } else {
                    Single.error<XReportResponse>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun setDetailedXReport(xReportResponse: XReportResponse?): Completable {
        // Stored at call time, as setDetailedOrder does; a null argument is passed on to storage
        // as is.
        localStorage.setCurrentDetailedXReport(xReportResponse)
        return Completable
            .complete()
            .observeOn(mainThread())
    }

    override fun getDetailedXReport(): Single<XReportResponse> {
        // Fails when nothing is stored, for example when this is called before setDetailedXReport.
        return Single.create<XReportResponse> { emitter ->
            val xReport = localStorage.getCurrentDetailedXReport()
            if (xReport == null) {
                emitter.onError(Throwable("no xreport found on local storage"))
            } else {
                emitter.onSuccess(xReport)
            }
        }.observeOn(mainThread())
    }

    override fun setDetailedZReport(zReportResponse: ZReportResponse?): Completable {
        // Stored at call time. getDetailedZReport reads back whatever value this wrote last.
        localStorage.setCurrentDetailedZReport(zReportResponse)
        return Completable
            .complete()
            .observeOn(mainThread())
    }

    override fun getDetailedZReport(): Single<ZReportResponse> {
        // Errors when local storage holds no Z report, so setDetailedZReport must run first.
        return Single.create<ZReportResponse> { emitter ->
            val zReport = localStorage.getCurrentDetailedZReport()
            if (zReport == null) {
                emitter.onError(Throwable("no xreport found on local storage"))
            } else {
                emitter.onSuccess(zReport)
            }
        }.observeOn(mainThread())
    }

    override fun getZReports(
        page: Int,
        size: Int,
    ): Single<List<ZReportResponse>> {
        // Z report history is keyed by the current user id, not by the username that getXReports
        // uses.
        return apiManager.getZReportHistory(
            currentUserId,
            page,
            size,
        ).flatMap { response ->
            val body = response.body()
            if (response.isSuccessful && body != null) {
                ZReportsMapper.apply(response)
            } else {
                Single.error<List<ZReportResponse>>(Throwable(response.message()))
            }
        }
            .observeOn(mainThread())
    }

    override fun getZReportOptions(): Single<ZReportOptions> {
        // Fetches the options for the current user id. The shape of ZReportOptions is defined by
        // the DTO and is not examined here.
        return apiManager.getZReportOptions(currentUserId)
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ZReportOptionsMapper.apply(response)
                } else {
                    Single.error<ZReportOptions>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun submitZReport(
        start: Long,
        end: Long,
    ): Completable {
        // The caller supplies both ends of the range; the user id is appended from preferences.
        // Only the status is checked.
        return apiManager
            .submitZReport(
                ZReportRequest(start, end, currentUserId),
            )
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    override fun generateZReport(
        start: Long,
        end: Long,
    ): Single<ZReportResponse> {
        // Sends the same request shape as submitZReport, but expects a report body back; a null
        // body becomes an error.
        return apiManager
            .generateZReport(
                ZReportRequest(start, end, currentUserId),
            )
            .flatMap { response ->
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    ReportsInteractorImplGenerateZReportMapper.apply(response)
                } else {
                    Single.error<ZReportResponse>(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    /**
     * Parses json into ShiftReportDetails, then builds ordered sections as pairs of a translated
     * title and its items. Summary comes first, then sensitive operations, sales per category,
     * cash-in, cash-out, cash sales per user, total sales per user and payment methods. A list
     * section is added only when its list is non-empty. The X and Z summaries are added only for
     * the report objects that are not null.
     */
    override fun getXZReportDetails(
        currency: String?,
        json: String,
        xReportResponse: XReportResponse?,
        zReportResponse: ZReportResponse?,
    ): Single<List<Pair<String, List<SimpleItem>>>> {
        // The body runs on the io scheduler and emits on the main thread. A Gson parse exception
        // thrown inside create is passed to the subscriber as an error.
        return Single.create<List<Pair<String, List<SimpleItem>>>> { emitter ->
            val model: ShiftReportDetails =
                Gson().fromJson(json, ShiftReportDetails::class.java)

            // A single list that each section below appends to, so the order of the code decides
            // the order of the sections.
            val data: MutableList<Pair<String, List<SimpleItem>>> = LinkedList<Pair<String, List<SimpleItem>>>()

            // prepare summary

            val xReportSummary = xReportResponse?.let {
                // Runs only when an X report was passed; otherwise xReportSummary stays null and
                // adds no rows.
                getXReportSummary(currency, it)
            }
            val zReportSummary = zReportResponse?.let {
                getZReportSummary(currency, it)
            }


            // Rows for money put zero in the quantity slot and the value in the last slot. Rows
            // for counts do the reverse, with the count as quantity and an empty value.
            val summary: MutableList<SimpleItem> = LinkedList<SimpleItem>()
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashOwedToHouse"), BigDecimal.ZERO, "", model.cashOwedToHouse))
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("totalTips"), BigDecimal.ZERO, "", model.totalTips))
            // BigDecimal(totalSalesCount) turns the count into the quantity; for example, 17 sales
            // gives quantity 17 with an empty amount string.
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("totalSalesCount"), BigDecimal(model.totalSalesCount), "", ""))

            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("actualCashInDrawer"), BigDecimal.ZERO, "", model.actualCashInDrawer))

            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashSales"), BigDecimal.ZERO, "", model.cashSales))
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashInTransactionsAmount"), BigDecimal.ZERO, "", model.cashInTransactionsAmount))
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashInTransactionsCount"), BigDecimal(model.cashInTransactionsCount), "", ""))

            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashOutTransactionsAmount"), BigDecimal.ZERO, "", model.cashOutTransactionsAmount))
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashOutTransactionsCount"), BigDecimal(model.cashOutTransactionsCount), "", ""))


            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("cashTips"), BigDecimal.ZERO, "", model.cashTips))
            summary.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("creditCardTips"), BigDecimal.ZERO, "", model.creditCardTips))


            // The report-specific rows go after the eleven fixed detail rows. X rows come before Z
            // rows when both reports are given.
            if (xReportSummary != null) {
                summary.addAll(xReportSummary)
            }
            if (zReportSummary != null) {
                summary.addAll(zReportSummary)
            }


            // The eleven rows above are always added first, so this check passes and the summary
            // is always the first section in data.
            if (summary.isNotEmpty()) {
                data.add(Pair(
                    reportsSummaryUtils.getKeyTranslation("summary"),
                    summary
                ))
            }

            // add sensitive operations
            val sensitiveOperations = model.sensitiveOperations?.items
            // The null-safe items lookup together with isNullOrEmpty skips the section whether the
            // container, its list or its contents are missing.
            if (!sensitiveOperations.isNullOrEmpty()) {
                data.add(
                    Pair(
                        reportsSummaryUtils.getKeyTranslation("sensitiveOperations"),

                        sensitiveOperations.map {
                            SimpleItem(
                                reportsSummaryUtils.getKeyTranslation(
                                    it.name,
                                    true
                                ), it.quantity, it.currency, it.amount
                            )
                        }
                    )
                )
            }

            // add sales per category
            val salesPerCategory = model.salesPerCategories
            // Each category keeps its own quantity, currency and amount; only the name goes
            // through translation.
            if (!salesPerCategory.isNullOrEmpty()) {
                data.add(
                    Pair(
                        reportsSummaryUtils.getKeyTranslation("salesPerCategories"),

                        salesPerCategory.map {
                            SimpleItem(
                                reportsSummaryUtils.getKeyTranslation(
                                    it.name,
                                    true
                                ), it.quantity, it.currency, it.amount
                            )
                        }

                    )
                )
            }
            // add cash in transactions
            val cashInTransactions = model.cashInTransactions
            // Per-item lines for cash put into the drawer, built the same way as the category
            // section.
            if (!cashInTransactions.isNullOrEmpty()) {
                data.add(
                    Pair(
                        reportsSummaryUtils.getKeyTranslation("cashInTransactions"),
                        cashInTransactions.map {
                            SimpleItem(
                                reportsSummaryUtils.getKeyTranslation(
                                    it.name,
                                    true
                                ), it.quantity, it.currency, it.amount
                            )
                        }
                    )
                )
            }
            // add cash out transactions
            val cashOutTransactions = model.cashOutTransactions
            // Per-item lines for cash taken out of the drawer, built the same way as the cash-in
            // section.
            if (!cashOutTransactions.isNullOrEmpty()) {
                data.add(
                    Pair(
                        reportsSummaryUtils.getKeyTranslation("cashOutTransactions"),

                        cashOutTransactions.map {
                            SimpleItem(
                                reportsSummaryUtils.getKeyTranslation(
                                    it.name,
                                    true
                                ), it.quantity, it.currency, it.amount
                            )
                        },
                    )
                )
            }
            // add cash sales per user
            val salesPerUser = model.cashSalesPerUser
            // This title is a fixed literal rather than a translated key, unlike the other
            // sections.
            if (!salesPerUser.isNullOrEmpty()) {
                data.add(
                    Pair(
                        "Продажи пользователей за наличные",
                        getCashSalesPerUser(
                            salesPerUser,
                        )
                    )
                )
            }
            // add total sales per user
            val totalSalesPerUser = model.totalSalesPerUser
            // Reuses the cash-sales helper because both maps are username to amount string. It
            // also has a fixed literal title.
            if (!totalSalesPerUser.isNullOrEmpty()) {
                data.add(
                    Pair(
                        "Продажи пользователей",
                        getCashSalesPerUser(
                            totalSalesPerUser,
                        )
                    )
                )
            }
            // add Payment methods
            val paymentMethods = model.paymentMethods?.items
            // Payment method names go through the generic key translation here. getShiftData uses
            // getTraslatedTitleForPaymentMethod for the same names instead.
            if (!paymentMethods.isNullOrEmpty()) {
                data.add(
                    Pair(
                        reportsSummaryUtils.getKeyTranslation("paymentMethods"),
                        paymentMethods.map {
                            SimpleItem(
                                reportsSummaryUtils.getKeyTranslation(
                                    it.name,
                                    true
                                ), it.quantity, it.currency, it.amount
                            )
                        }
                    )
                )
            }

            // Emits even when every optional section was skipped; the summary section alone is a
            // valid result.
            emitter.onSuccess(data)
        }.subscribeOn(Schedulers.io())
            .observeOn(mainThread())

    }

    /**
     * Makes one row per map entry, with the key as the label, zero quantity, an empty currency and
     * the value as the amount. Rows follow the map's own iteration order.
     */
    private fun getCashSalesPerUser(salesPerUser: Map<String, String>): List<SimpleItem> {
        val data = LinkedList<SimpleItem>()
        for (key in salesPerUser.keys) {
            data.add(SimpleItem(key, BigDecimal.ZERO, "", salesPerUser.get(key)))
        }
        return data
    }

    /**
     * Builds summary rows for an X report. It has four fixed rows (id, terminal number, total and
     * cashier), optional opened and closed date rows, and an optional rounding row.
     */
    private fun getXReportSummary(currency: String?, xReport: XReportResponse?): MutableList<SimpleItem> {
        val lines = LinkedList<SimpleItem>()
        // The id label is not translated, and a null id gives a null value.
        lines.add(SimpleItem("id", BigDecimal("0"), null, xReport?.id?.toString()))
        lines.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("terminalNumber"), BigDecimal("0"), null, xReport?.terminalNumber))
        lines.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("total"), BigDecimal("0"), currency, xReport?.totalAmount))
        lines.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("Cashier"), BigDecimal("0"), "", xReport?.cashierNumber))
        // A date row is added only when the timestamp is positive; a null report or a timestamp of
        // 0 leaves it out.
        if ((xReport?.openedDate
                ?: 0) > 0
        ) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("opened"),
                    BigDecimal("0"),
                    null,
                    (xReport?.openedDate ?: 0L).getDateLine())
            )
        }
        if ((xReport?.closedDate
                ?: 0) > 0
        ) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("closed"),
                    BigDecimal("0"),
                    null,
                    (xReport?.closedDate ?: 0L).getDateLine())
            )
        }
        // Added only for a non-empty rounding string; it carries the currency like the total row
        // does.
        val rounding = xReport?.rounding
        if (!rounding.isNullOrEmpty()) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("Rounding"),
                    BigDecimal("0"),
                    currency,
                    rounding)
            )
        }
        return lines
    }
    /**
     * Matches getXReportSummary without the cashier row. The optional opened, closed and rounding
     * rows follow the same rules.
     */
    private fun getZReportSummary(currency: String?, zReport: ZReportResponse?): MutableList<SimpleItem> {
        val lines = LinkedList<SimpleItem>()
        lines.add(SimpleItem("id", BigDecimal("0"), null, zReport?.id?.toString()))
        lines.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("terminalNumber"), BigDecimal("0"), null, zReport?.terminalNumber))
        lines.add(SimpleItem(reportsSummaryUtils.getKeyTranslation("total"), BigDecimal("0"), currency, zReport?.totalAmount))

        if ((zReport?.openedDate
                ?: 0) > 0
        ) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("opened"),
                    BigDecimal("0"),
                    null,
                    (zReport?.openedDate ?: 0L).getDateLine())
            )
        }
        if ((zReport?.closedDate
                ?: 0) > 0
        ) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("closed"),
                    BigDecimal("0"),
                    null,
                    (zReport?.closedDate ?: 0L).getDateLine())
            )
        }
        val rounding = zReport?.rounding
        if (!rounding.isNullOrEmpty()) {
            lines.add(
                SimpleItem(reportsSummaryUtils.getKeyTranslation("Rounding"),
                    BigDecimal("0"),
                    currency,
                    rounding)
            )
        }
        return lines
    }

    override fun saveTips(tipsDto: OrderTipsDto): Completable {
        // Posts the tips; only the HTTP status decides success, and the body is ignored.
        return apiManager
            .postOrderTips(tipsDto)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(response.message()))
                }
            }
            .observeOn(mainThread())
    }

    /**
     * Builds ShiftData rows for the shift screen or a printout from the X report and its parsed
     * detailsJson. It adds headers, totals, per-cashier sales, categories, guests, payment
     * methods, discounts and sensitive operations, then the cash reconciliation and one block per
     * legal entity. The work runs on the computation scheduler and emits on the main thread.
     */
    override fun getShiftData(currency: String?, xReport: XReportResponse, forPrinting: Boolean): Single<List<ShiftData>>{
        return Single.create<List<ShiftData>> { emitter ->

            val shiftReportDetails: ShiftReportDetails = Gson().fromJson(xReport.detailsJson, ShiftReportDetails::class.java)
            val data = LinkedList<ShiftData>()
            // The symbol is followed by a space and put in front of each amount; if
            // getCurrencySymbol returns "€", an amount of "12.50" shows as "€ 12.50".
            val currencySymbol = "${getCurrencySymbol(currency)} "

            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("shiftfor"), xReport.cashierName, false))
            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("opened"), xReport.openedDate.getDateLine(), false))
            // The closed row is left out while closedDate is 0, which keeps an open shift from
            // showing a zero date.
            if (xReport.closedDate > 0) {
                data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("closed"), xReport.closedDate.getDateLine(), false))
            }
            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("totalHoursWorked"), xReport.totalHoursWorked, false))

            data.add(ShiftData(FieldType.BoldHeader, reportsSummaryUtils.getKeyTranslation("cashOwedToHouse"), currencySymbol + shiftReportDetails.cashOwedToHouse, false))
            data.add(ShiftData(FieldType.BoldHeader, reportsSummaryUtils.getKeyTranslation("totalTips"), currencySymbol + shiftReportDetails.totalTips, false))

            val salesPerUser = shiftReportDetails.totalSalesPerUser
            if (!salesPerUser.isNullOrEmpty()) {
                data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("salesPerCashier"), "", false))
                // One Title row per user, in the map's iteration order, each with the currency
                // prefix.
                for ((key, value) in salesPerUser) {
                    data.add(ShiftData(FieldType.Title, key, currencySymbol + value, false))
                }
            }

            // The count goes into the label and the total into the value; for example, 17 sales
            // and a total of 340.00 give "<label>(17)" and "€ 340.00".
            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("totalSalesCount") + "(" + shiftReportDetails.totalSalesCount + ")", currencySymbol + xReport.totalAmount, false))
            // Printouts leave out the per-category lines. The screen shows them only when at least
            // one sale was counted.
            if (!forPrinting && shiftReportDetails.totalSalesCount > 0) {
                for (salesPerCategory in shiftReportDetails.salesPerCategories) {
                    data.add(ShiftData(FieldType.Title, salesPerCategory.name + "(" + salesPerCategory.quantity + ")", currencySymbol + salesPerCategory.amount, false))
                }
            }
            // The guest count is a bare number with no currency prefix.
            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("totalGuestsCount"), shiftReportDetails.totalGuestCount.toString(), false))

            val paymentMethods = shiftReportDetails.paymentMethods?.items
            if (!paymentMethods.isNullOrEmpty()) {
                data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("paymentMethods"), "", false))
                for (paymentMethod in paymentMethods) {
                    // Names go through getTraslatedTitleForPaymentMethod with the context, not
                    // through reportsSummaryUtils.
                    data.add(ShiftData(FieldType.Title, getTraslatedTitleForPaymentMethod(context, paymentMethod.name), currencySymbol + paymentMethod.amount, false))
                }
            }

            // The discount count and amount are always shown, even when both are zero.
            data.add(ShiftData(FieldType.Header, reportsSummaryUtils.getKeyTranslation("discounts") + " (" + shiftReportDetails.totalDiscountsCount + ")", currencySymbol + shiftReportDetails.totalDiscountsAmount, false))

            val sensitiveOperations = shiftReportDetails.sensitiveOperations?.items
            // Only a null list is skipped; an empty list just adds no rows.
            if (sensitiveOperations != null) {
                for (sensitiveOperation in sensitiveOperations) {
                    data.add(ShiftData(
                        FieldType.Header,
                        reportsSummaryUtils.getKeyTranslation(
                            sensitiveOperation.name,
                            true
                        ) + " (" + sensitiveOperation.quantity + ")",
                        currencySymbol + sensitiveOperation.amount,
                        false
                    ))
                }
            }
            // Called in this order, so the overall reconciliation comes before all per-entity
            // blocks at the end of the list.
            addCashOwedToHouseReconciliation(data, currencySymbol, shiftReportDetails)
            addCashOwedToHouseReconciliationPerLegalEntity(data, currencySymbol, shiftReportDetails.legalEntityCashReconciliations)
            emitter.onSuccess(data)
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(mainThread())
    }
    /**
     * Adds one reconciliation block per legal entity, in list order; a null or empty list adds
     * nothing.
     */
    private fun addCashOwedToHouseReconciliationPerLegalEntity(
        data: LinkedList<ShiftData>,
        currencyPrefix: String,
        legalEntityCashReconciliations: List<CashReconciliation>?) {
        if (!legalEntityCashReconciliations.isNullOrEmpty()) {
            for (reconciliation in legalEntityCashReconciliations) {
                addCashOwedToHouseReconciliationPerLegalEntity(data, currencyPrefix, reconciliation)
            }
        }
    }

    /**
     * Each block has a header with the entity name, cash-in and cash-out titles with counts and
     * prefixed amounts, subtitle lines for the items, and a closing cash-owed row.
     */
    private fun addCashOwedToHouseReconciliationPerLegalEntity(
        data: LinkedList<ShiftData>,
        currencyPrefix: String,
        legalEntityCashReconciliations: CashReconciliation) {
        // The name is wrapped in parentheses and the value is left empty, so the row reads like a
        // group label.
        data.add(ShiftData(FieldType.Header, "(" + legalEntityCashReconciliations.name + ")", "", false))
        data.add(ShiftData(FieldType.Title,
            reportsSummaryUtils.getKeyTranslation("cashInTransactions") + " (" + legalEntityCashReconciliations.cashInTransactionsCount + ")",
            currencyPrefix + legalEntityCashReconciliations.cashInTransactionsAmount,
            false))
        val cashTransactionsIn = legalEntityCashReconciliations.cashInTransactions
        if (cashTransactionsIn != null) {
            for (item in cashTransactionsIn) {
                // Subtitle values are item.amount without the currency prefix, unlike the Title
                // rows around them.
                data.add(ShiftData(FieldType.Subtitle,
                    reportsSummaryUtils.getKeyTranslation(
                        item.name
                    ) + " (" + item.quantity + ")",
                    item.amount,
                    false))
            }
        }
        data.add(ShiftData(FieldType.Title,
            reportsSummaryUtils.getKeyTranslation("cashOutTransactions") + " (" + legalEntityCashReconciliations.cashOutTransactionsCount + ")",
            currencyPrefix + legalEntityCashReconciliations.cashOutTransactionsAmount,
            false))
        val cashTransactionsOut = legalEntityCashReconciliations.cashOutTransactions
        if (cashTransactionsOut != null) {
            for (item in cashTransactionsOut) {
                data.add(ShiftData(FieldType.Subtitle,
                    reportsSummaryUtils.getKeyTranslation(
                        item.name
                    ) + " (" + item.quantity + ")",
                    item.amount,
                    false))
            }
        }
        data.add(ShiftData(FieldType.Title,
            reportsSummaryUtils.getKeyTranslation("cashOwedToHouse"),
            currencyPrefix + legalEntityCashReconciliations.cashOwedToHouse,
            false))
    }


    /**
     * Adds the shift-wide cash reconciliation: a header, optional cash sales with per-user lines,
     * then cash-in, cash-out, cash owed, cash tips and card tips. Those last five Title rows are
     * always added.
     */
    private fun addCashOwedToHouseReconciliation(
        data: LinkedList<ShiftData>,
        currencyPrefix: String,
        shiftReportDetails: ShiftReportDetails,
    ) {

        data.add(
            ShiftData(
                FieldType.Header,
                reportsSummaryUtils.getKeyTranslation("cashOwedToHouseReconciliation"),
                "", false,
            ),
        )

        // The cash sales title and its per-user lines appear only when the per-user map has
        // entries; a shift with no cash sales skips both.
        if (!shiftReportDetails.cashSalesPerUser.isNullOrEmpty()) {
            // cash sales
            data.add(
                ShiftData(
                    FieldType.Title,
                    reportsSummaryUtils.getKeyTranslation("cashSales"),
                    currencyPrefix + shiftReportDetails.cashSales,
                    false,
                ),
            )
            // The user and amount go together in the label with an empty value; for example,
            // "cashier1: € 40.00".
            for ((key, value) in shiftReportDetails.cashSalesPerUser) {
                data.add(
                    ShiftData(
                        FieldType.Subtitle,
                        "$key: $currencyPrefix$value",
                        "",
                        false,
                    ),
                )
            }
        }
        // cashInTransactions
        data.add(
            ShiftData(
                FieldType.Title,
                reportsSummaryUtils.getKeyTranslation("cashInTransactions") + " (" + shiftReportDetails.cashInTransactionsCount + ")",
                currencyPrefix + shiftReportDetails.cashInTransactionsAmount,
                false,
            ),
        )
        // A null item list skips only the breakdown; the cash-in total row above is still shown.
        val cashTransactionsIn = shiftReportDetails.cashInTransactions
        if (cashTransactionsIn != null) {
            for (item in cashTransactionsIn) {
                data.add(
                    ShiftData(
                        FieldType.Subtitle,
                        reportsSummaryUtils.getKeyTranslation(
                            item.name,
                        ) + " (" + item.quantity + ")",
                        item.amount,
                        false,
                    ),
                )
            }
        }
        // cash out transactions
        data.add(
            ShiftData(
                FieldType.Title,
                reportsSummaryUtils.getKeyTranslation("cashOutTransactions") + " (" + shiftReportDetails.cashOutTransactionsCount + ")",
                currencyPrefix + shiftReportDetails.cashOutTransactionsAmount,
                false,
            ),
        )

        val cashTransactionsOut = shiftReportDetails.cashOutTransactions
        if (cashTransactionsOut != null) {
            for (item in cashTransactionsOut) {
                data.add(
                    ShiftData(
                        FieldType.Subtitle,
                        reportsSummaryUtils.getKeyTranslation(
                            item.name,
                        ) + " (" + item.quantity + ")",
                        item.amount,
                        false,
                    ),
                )
            }
        }
        // Cash owed comes from the server payload and is not recomputed from the rows above.
        data.add(
            ShiftData(
                FieldType.Title,
                reportsSummaryUtils.getKeyTranslation("cashOwedToHouse"),
                currencyPrefix + shiftReportDetails.cashOwedToHouse,
                false,
            ),
        )

        data.add(
            ShiftData(
                FieldType.Title,
                reportsSummaryUtils.getKeyTranslation("cashTips"),
                currencyPrefix + shiftReportDetails.cashTips,
                false,
            ),
        )
        data.add(
            ShiftData(
                FieldType.Title,
                reportsSummaryUtils.getKeyTranslation("creditCardTips"),
                currencyPrefix + shiftReportDetails.creditCardTips,
                false,
            ),
        )
    }

    /**
     * Customer lookup failures are swallowed by onErrorReturn, so the order is still stored for
     * the detail screen without a customer; opening an order never fails because the customer service is
     * unreachable.
     */
    override fun setOrderForOpening(order: Order): Completable {
        return fulfillByCustomer(order)
            .onErrorReturn { order }
            .flatMapCompletable {
                // it is either the order with customer data added or the original order, if the
                // lookup failed or was never made.
                localStorage.setCurrentDetailedOrder(it)
                Completable.complete()
            }
            .observeOn(mainThread())
    }

    /**
     * Chooses at most one customer lookup. A self-service phone number takes priority over a
     * customer id; with neither, the order is returned unchanged.
     */
    private fun fulfillByCustomer(order: Order): Single<Order> {
        // Only the first payment info is consulted; a null or empty list leaves customerId at 0.
        val firstOrNull = order.paymentInfos?.firstOrNull()
        val customerId: Long = firstOrNull?.customerId ?: 0L
        val selfServiceUserPhone = order.selfServiceUserMobile

        // A non-empty phone number wins even when a positive customerId is also present.
        return if (!selfServiceUserPhone.isNullOrEmpty()) {
            apiManager
                .getCustomersByPhoneNumber(listOf(selfServiceUserPhone))
                .map(ReportsInteractorImplFulfillByCustomerMapperOne(order))
        } else if (customerId > 0L) {
            apiManager.getCustomersById(listOf(customerId))
                .map(ReportsInteractorImplFulfillByCustomerMapperTwo(order))
        } else {
            // No network call is made, so the result succeeds at once with the same order
            // instance.
            Single.just(order)
        }
    }

}
