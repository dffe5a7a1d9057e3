/*
 * Gives the UI layer printing, fiscal-printer, cash-drawer, payment-terminal and printing-issue
 * operations. Most methods forward to an injected PrinterHelper, DBManager or FiscalizationManager
 * and move result delivery to the Android main thread. The dependencies are resolved through Koin
 * on first use. The one path with its own logic records a precheck printing event. It stores the
 * event locally, sends every stored event to the API in one batch, and deletes only the sent
 * events after a successful response. Several calls end with onErrorComplete, so the caller sees
 * normal completion even when the underlying operation failed.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.google.gson.Gson
import com.briraren.enumerated.CashDrawerEventType
import com.briraren.mpos.dto.order.audit.RegisterPrintPreCheckList
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.domain.data.PrinterHelper
import io.prirerel.pos.domain.fiscalization.FiscalizationManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.Calendar

class PrintersInteractorImpl : PrintersInteractor {
    private val printerHelper: PrinterHelper by inject()
    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    /**
     * One Gson instance is reused to serialize each order's update DTO into the stored precheck
     * event.
     */
    private val gson = Gson()
    private val fiscalizationManagerFacade: FiscalizationManager by inject()

    override fun downloadPrinters(): Completable {
        return printerHelper.downloadPrinters()
    }

    override fun printOrderOnKitchen(order: Order, filterOutItemsWithRemoteId: Boolean): Completable {
        // observeOn only changes where downstream callbacks run; the printing work runs on
        // whatever scheduler the helper uses.
        return printerHelper.printOrderOnKitchen(order, filterOutItemsWithRemoteId).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printOrderOnKitchen(orderDtoSnapshot: String, printerIds: List<Long>?): Completable {
        // A null printerIds list reaches the helper as an empty list; the helper decides what an
        // empty list means.
        return printerHelper.printOrderOnKitchen(orderDtoSnapshot, printerIds.orEmpty()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printOrder(order: Order, closedOrder: Boolean, onErrorComplete: Boolean): Completable {
        // The onErrorComplete flag is passed through unchanged; this method does no error handling
        // of its own.
        return printerHelper.printOrder(order, closedOrder, onErrorComplete).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printReport(title: String, data: List<ShiftData>): Completable {
        return printerHelper.printReport(title, data).observeOn(AndroidSchedulers.mainThread())
    }

    override fun removePrintingIssues(orderUID: String, printingType: String): Completable {
        return dbManager.removePrintingIssue(orderUID, printingType).observeOn(AndroidSchedulers.mainThread())
    }

    override fun removePrintingIssueBySnapshot(orderSnapshot: String, printingType: String): Completable {
        return dbManager.removePrintingIssueBySnapshot(orderSnapshot, printingType).observeOn(AndroidSchedulers.mainThread())
    }

    override fun openCashdrawer(eventType: CashDrawerEventType): Completable {
        return printerHelper.openCashdrawer(eventType).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printLabel(order: Order): Completable {
        return printerHelper.printLabel(order).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printDeliveryInfoOrder(order: Order): Completable {
        return printerHelper.printDeliveryInfoOrder(order).observeOn(AndroidSchedulers.mainThread())
    }

    // Stores the precheck event locally, then pushes all pending events; failures are ignored.
    override fun registerPrecheckPrinting(order: Order): Completable {
        return Single
            .create<PrecheckPrintingEventDB> {
                // The event holds the order's remote id, uid, the JSON of buildUpdateOrder() and
                // the current time in milliseconds. It is built inside create, so serialization
                // happens at subscription time on the io scheduler, and anything thrown here
                // becomes an error signal.
                it.onSuccess(PrecheckPrintingEventDB(order.remoteId, order.uid, gson.toJson(order.buildUpdateOrder()),Calendar.getInstance().timeInMillis))
            }
            .flatMapCompletable { dbManager.addPrintingEvent(it) }
            .andThen(sendPrecheckPrintingEventsToServer())
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun closeZReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printerHelper.closeZReportOnFiscalPrinter(fiscalPrinter).observeOn(AndroidSchedulers.mainThread())
    }

    override fun closeXReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printerHelper.closeXReportOnFiscalPrinter(fiscalPrinter).observeOn(AndroidSchedulers.mainThread())
    }

    override fun cashIoOnFiscalPrinter(amount: String, fiscalPrinter: FiscalPrinterDB): Completable {
        return printerHelper.cashIoOnFiscalPrinter(amount, fiscalPrinter).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printOrderOnFiscalPrinter(order: Order): Completable {
        // A fiscal print failure reaches the caller as normal completion, unlike the snapshot
        // overload below, which passes errors on.
        return printerHelper.printOrderOnFiscalPrinter(order).onErrorComplete().observeOn(AndroidSchedulers.mainThread())
    }

    override fun printOrderOnFiscalPrinter(
        orderDtoSnapshot: String,
        fiscalPrinterIp: String,
        taxGroup: String?
    ): Completable {
        return printerHelper.printOrderOnFiscalPrinter(orderDtoSnapshot, fiscalPrinterIp, taxGroup)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun printZeroReceiptOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printerHelper.printZeroReceiptOnFiscalPrinter(fiscalPrinter).observeOn(AndroidSchedulers.mainThread())
    }

    override fun voidOrderOnFiscalPrinter(order: Order): Completable {
        // Void failures are swallowed in the same way, so the caller cannot tell whether the
        // fiscal void happened.
        return printerHelper.voidOrderOnFiscalPrinter(order).onErrorComplete().observeOn(AndroidSchedulers.mainThread())
    }

    override fun printFullReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable {
        return printerHelper.printFullReportOnFiscalPrinter(fiscalPrinter, startDate, endDate).observeOn(AndroidSchedulers.mainThread())
    }

    override fun printShortReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable {
        return printerHelper.printShortReportOnFiscalPrinter(fiscalPrinter, startDate, endDate).observeOn(AndroidSchedulers.mainThread())
    }

    override fun cancelOrderPrintingOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printerHelper.cancelOrderPrintingOnFiscalPrinter(fiscalPrinter).observeOn(AndroidSchedulers.mainThread())
    }

    override fun clearPrintingIssues(): Completable {
        // Errors while clearing printing issues are swallowed.
        return dbManager.clearPrintingIssues().onErrorComplete().observeOn(AndroidSchedulers.mainThread())
    }

    override fun getLastPrintingIssue(): Single<PrintingIssueDB> {
        return dbManager.getLastPrintingIssue().observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends every stored precheck event in a single batch request. The sent events are cleared only
     * after the server accepts the batch, so a failed request leaves them stored for the next
     * attempt, and an event stored meanwhile waits for the next send.
     */
    private fun sendPrecheckPrintingEventsToServer(): Completable {
        // This local captures the exact list read from the database, so the clear step deletes
        // those events and not ones inserted during the request.
        var sentEvents = emptyList<PrecheckPrintingEventDB>()
        return dbManager.getPrintingEvents()
            .doOnSuccess { sentEvents = it }
            .flatMap { apiManager.registerPrecheckPrintingEvents(RegisterPrintPreCheckList(it.map { it.buildRegisterPrintPreCheck() })) }
            .flatMapCompletable {
                // Only a successful HTTP status counts as accepted; any other response becomes an
                // error, and that error skips the clear step.
                if (it.isSuccessful) {
                    return@flatMapCompletable Completable.complete()
                }
                // The error text is the message of the first parsed error, or a fixed fallback
                // when none can be parsed. For example, a failed response with two parsed errors
                // reports only the first one's message.
                val messages = getErrors(it)
                return@flatMapCompletable Completable.error(Throwable(if (messages.isNotEmpty()) messages[0].message else "Oops. Something went wrong"))
            }
            .andThen(Completable.defer { dbManager.clearPrintingEvents(sentEvents) })
    }

    override fun getPrintersByIds(ids: List<Long>): Single<List<PrinterDB>> {
        return dbManager.getPrintersByIds(ids).observeOn(AndroidSchedulers.mainThread())
    }

    override fun openFiscalZReport(softwareFiscalProvider : String): Completable {
        // The value produced by openZReport is dropped; flatMapCompletable turns any success into
        // plain completion and passes errors on.
        return fiscalizationManagerFacade.openZReport()
            .flatMapCompletable { Completable.complete() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun closeFiscalZReport(softwareFiscalProvider : String): Completable {
        // closeZReport works the same way: its result value is discarded and only success or error
        // reaches the caller.
        return fiscalizationManagerFacade.closeZReport()
            .flatMapCompletable { Completable.complete() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun printTestPage(printerDB: PrinterDB): Completable {
        return printerHelper.printTestPage(printerDB).observeOn(AndroidSchedulers.mainThread())
    }

    override fun sellAmountOnPaymentTerminal(amount: String): Single<Response> {
        // Unlike the other helper calls, this one returns the terminal Response to the caller,
        // delivered on the main thread.
        return printerHelper.sellAmountOnPaymentTerminal(amount).observeOn(AndroidSchedulers.mainThread())
    }
}
