/*
 * Declares the printer, fiscal-report, cash-drawer, payment-terminal and printing-issue operations
 * used by order screens. Every method returns an RxJava Completable or Single, so callers decide
 * when to subscribe and how to handle errors. Fiscal-printer calls name their target
 * FiscalPrinterDB explicitly, while order printing takes either an Order or a serialized snapshot
 * string. Printing issues can be read, removed by order UID or by snapshot, or cleared entirely.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.enumerated.CashDrawerEventType
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.reactivex.Completable
import io.reactivex.Single

import java.util.Calendar

interface PrintersInteractor: BaseInteractor {
    fun cancelOrderPrintingOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    fun cashIoOnFiscalPrinter(amount: String, fiscalPrinter: FiscalPrinterDB): Completable

    fun clearPrintingIssues(): Completable

    fun closeFiscalZReport(softwareFiscalProvider: String): Completable

    fun closeXReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    fun closeZReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    fun downloadPrinters(): Completable

    /**
     * Returns a Single rather than a Completable, so the caller receives the stored issue record
     * itself.
     */
    fun getLastPrintingIssue(): Single<PrintingIssueDB>

    fun getPrintersByIds(ids: List<Long>): Single<List<PrinterDB>>

    fun openCashdrawer(eventType: CashDrawerEventType): Completable

    fun openFiscalZReport(softwareFiscalProvider: String): Completable

    fun printDeliveryInfoOrder(order: Order): Completable

    /**
     * The full report and the short report both cover the period from startDate to endDate, given
     * as Calendar values.
     */
    fun printFullReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable

    fun printLabel(order: Order): Completable

    /**
     * closedOrder must always be given, while onErrorComplete defaults to true when omitted.
     */
    fun printOrder(order: Order, closedOrder: Boolean, onErrorComplete: Boolean = true): Completable

    fun printOrderOnFiscalPrinter(order: Order): Completable

    /**
     * This overload takes a serialized snapshot and a printer IP instead of an Order and a
     * FiscalPrinterDB; taxGroup may be null.
     */
    fun printOrderOnFiscalPrinter(orderDtoSnapshot: String, fiscalPrinterIp: String, taxGroup: String?): Completable

    /**
     * filterOutItemsWithRemoteId defaults to false when callers leave it out.
     */
    fun printOrderOnKitchen(order: Order, filterOutItemsWithRemoteId: Boolean = false): Completable

    /**
     * printerIds is nullable here, unlike the list that getPrintersByIds requires.
     */
    fun printOrderOnKitchen(orderDtoSnapshot: String, printerIds: List<Long>?): Completable

    fun printReport(title: String, data: List<ShiftData>): Completable

    fun printShortReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable

    fun printTestPage(printerDB: PrinterDB): Completable

    fun printZeroReceiptOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    fun registerPrecheckPrinting(order: Order): Completable

    /**
     * Issues are matched by snapshot and printing type. removePrintingIssues matches by order UID
     * instead, and clearPrintingIssues applies no filter.
     */
    fun removePrintingIssueBySnapshot(orderSnapshot: String, printingType: String): Completable

    fun removePrintingIssues(orderUID: String, printingType: String): Completable

    /**
     * Unlike the other device calls, this returns a Single carrying the terminal Response. The
     * amount is a String, as in cashIoOnFiscalPrinter.
     */
    fun sellAmountOnPaymentTerminal(amount: String): Single<Response>

    fun voidOrderOnFiscalPrinter(order: Order): Completable
}
