/*
 * An abstract base for fiscal printer drivers. A subclass receives the printer address through the
 * constructor, keeps it in ipAddress, and implements each operation as an RxJava Completable.
 * Callers therefore learn of success or failure from completion or an error, not from a return
 * value.
 */
package com.briraren.somaprinterssdk.fiscal_printer;

import com.briraren.somaprinterssdk.entities.OrderDto;

import io.reactivex.Completable;

import java.util.Calendar;

/**
 * A fiscal printer reached at a network address: prints and voids fiscal receipts, closes X and
 * Z reports, prints reports for a date range and registers cash in and out.
 */
public abstract class FiscalPrinter {

    protected final String ipAddress;

    public FiscalPrinter(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public abstract Completable printOrder(OrderDto orderDto);

    public abstract Completable voidOrder(OrderDto orderDto);

    public abstract Completable closeZReport();

    public abstract Completable closeXReport();

    public abstract Completable printReportByDates(Calendar calendarFrom, Calendar calendarTo);

    public abstract Completable printShortReportByDates(Calendar calendarFrom, Calendar calendarTo);

    public abstract Completable cancelOrderPrinting();

    public abstract Completable cashIO(String amount);
}
