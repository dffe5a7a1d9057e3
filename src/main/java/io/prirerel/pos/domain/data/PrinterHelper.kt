package io.prirerel.pos.domain.data

import com.briraren.enumerated.CashDrawerEventType
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import java.util.Calendar

/**
 * Every operation returns an Rx Completable or Single, so nothing is sent to a printer until the
 * caller subscribes, and each new subscription repeats the operation. Being a KoinComponent lets
 * implementations resolve their dependencies through Koin.
 */
interface PrinterHelper : KoinComponent {

    /**
     * Downloads the printers
     */
    fun downloadPrinters(): Completable

    /**
     * Print order on kitchen printers
     *
     * @param order Order to print
     * @param filterOutItemsWithRemoteId If true, items that already have a remote id are left out
     */
    fun printOrderOnKitchen(order: Order, filterOutItemsWithRemoteId: Boolean = false): Completable
    /**
     * Print order on kitchen printers
     *
     * @param orderDtoSnapshot Snapshot of order to print
     * @param printerIds Ids of printers where order must be printed
     */
    fun printOrderOnKitchen(orderDtoSnapshot: String, printerIds: List<Long>): Completable

    /**
     * Print order on customer printer.
     *
     * @param closedOrder If for this order was completed payment
     * @param onErrorComplete If true, printing errors complete instead of failing
     */
    fun printOrder(order: Order, closedOrder: Boolean, onErrorComplete: Boolean = true): Completable

    /**
     * Print label for order
     */
    fun printLabel(order: Order): Completable

    /**
     * Print delivery info of order
     */
    fun printDeliveryInfoOrder(order: Order): Completable

    /**
     * Open cash drawer.
     *
     * @param eventType Event that caused the drawer to open
     */
    fun openCashdrawer(eventType: CashDrawerEventType): Completable

    /**
     * Print order on fiscal printer
     *
     * @param order What to print
     */
    fun printOrderOnFiscalPrinter(order: Order): Completable
    /**
     * Print order on fiscal printer
     *
     * @param orderDtoSnapshot Snapshot of data to print
     * @param fiscalPrinterIp Printer ip where need to print order dto snapshot
     * @param taxGroup Tax group of order
     */
    fun printOrderOnFiscalPrinter(orderDtoSnapshot: String, fiscalPrinterIp: String, taxGroup: String?): Completable

    /**
     * Void order on fiscal printer
     *
     * @param order What to void
     */
    fun voidOrderOnFiscalPrinter(order: Order): Completable
    /**
     * Cancel order on fiscal printer
     *
     * @param fiscalPrinter Printer where to cancel order
     */
    fun cancelOrderPrintingOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    /**
     * Print Zero receipt on fiscal printer
     *
     * @param fiscalPrinter Printer where to print zero receipt
     */
    fun printZeroReceiptOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    /**
     * Print full report on fiscal printer
     *
     * @param fiscalPrinter Printer where to print the report
     * @param startDate Start day of the report
     * @param endDate End day of the report
     */
    fun printFullReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable

    /**
     * Print short report on fiscal printer
     *
     * @param fiscalPrinter Printer where to print the short report
     * @param startDate Start day of the short report
     * @param endDate End day of the short report
     */
    fun printShortReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB, startDate: Calendar, endDate: Calendar): Completable

    /**
     * Closes the X report on the given fiscal printer. It takes no date range, unlike the full and
     * short reports.
     */
    fun closeXReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    /**
     * Closes the Z report on the given fiscal printer. It takes no date range, unlike the full and
     * short reports.
     */
    fun closeZReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable

    /**
     * Prints a titled report made of shift data rows. No printer parameter is given, so the
     * implementation chooses the target printer.
     */
    fun printReport(title: String, data: List<ShiftData>): Completable

    /**
     * Passes the amount as a String, not a number, so the caller decides how it is formatted
     * before it reaches the fiscal printer.
     */
    fun cashIoOnFiscalPrinter(amount: String, fiscalPrinter: FiscalPrinterDB): Completable

    /**
     * Print plain text
     *
     * @param plainText The text to print
     */
    fun printPlainText(plainText: String): Completable

    /**
     * Print test page on printer
     *
     * @param printerDB A printer where need to print data
     */
    fun printTestPage(printerDB: PrinterDB): Completable

    /**
     * Sell amount on payment terminal
     */
    fun sellAmountOnPaymentTerminal(amount: String): Single<Response>
}
