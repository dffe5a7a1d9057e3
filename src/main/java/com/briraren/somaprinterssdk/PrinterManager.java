/*
 * Declares the device operations offered to the app: kitchen, customer, delivery, label and
 * plain-text printing, fiscal-printer sales, voids, cash movements and reports, cash drawer
 * opening, test pages, shift and general reports, and a card sale on a payment terminal. Every
 * operation returns an RxJava Completable or Single, so its result is consumed by subscribing.
 * Fiscal-printer operations name the device only by an IP address string. The other device calls
 * take a PrinterDto, or a PaymentTerminalDto for the card sale, apart from the deprecated call
 * that takes only an order ID.
 */
package com.briraren.somaprinterssdk;

import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.entities.MerchantDto;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.entities.PrintingError;
import com.briraren.somaprinterssdk.entities.VoucherDto;
import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto;
import com.briraren.somaprinterssdk.entities.report.ReportDto;
import com.briraren.somaprinterssdk.entities.report.ShiftReportDto;
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public interface PrinterManager {

    // Kitchen printer functions
    Single<List<PrintingError>> printOrderOnKitchens(List<PrinterDto> multiPrinters, OrderDto order);

    // By customer printer functions
    Completable printOrderForCustomer(boolean printClosedBill, PrinterDto multiPrinter, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers);

    /**
     * Marked deprecated; it receives only an order ID, with no printer, merchant or order data.
     */
    @Deprecated
    Completable printPreparedOrderForCustomer(String orderID);

    // By delivery man printer functions
    Completable printOrderForDelivery(PrinterDto multiPrinter, OrderDto order, MerchantDto merchant, Bitmap logo, List<VoucherDto> vouchers);

    // Plain text printer
    Completable printPlainText(String text, PrinterDto printer);

    // Label Printer
    Completable printLabelPrinter(PrinterDto label, OrderDto order);

    // Fiscal printer functions
    Completable printOrderOnFiscalPrinter(OrderDto order, String ipAddress, String taxGroup);

    /**
     * Takes the same order, address and tax group as the fiscal print call above.
     */
    Completable voidOrderOnFiscalPrinter(OrderDto order, String ipAddress, String taxGroup);
    Completable cancelOrderPrintingOnFiscalPrinter(String ipAddress);

    Completable cashIoOnFiscalPrinter(String amount, String ipAddress);

    Completable closeXReport(String ipAddress);

    Completable closeZReport(String ipAddress);

    // Fiscal printer report functions
    Completable printFiscalReportByDates(String ipAddress, Calendar dateFrom, Calendar dateTo);

    Completable printShortFiscalReportByDates(String ipAddress, Calendar dateFrom, Calendar dateTo);


    // Cash Drawer
    Completable openCashdrawer(PrinterDto printer);

    //test print page
    Completable printTestPage(PrinterDto printer);

    /**
     * Takes the amount before the terminal, the reverse of PaymentTerminalManager.registerSell,
     * and returns the same Response type.
     */
    Single<Response> sellAmount(String amount, PaymentTerminalDto terminalDto);

    Completable printShiftReport(ShiftReportDto shiftReportDto, PrinterDto printer);

    Completable printReport(ReportDto reportDto, PrinterDto printer);
}
