/*
 * Carries the data for one printed document: an order, its merchant, vouchers, a closed-bill flag
 * and at most one of a general report or a shift report. Each constructor decides which report
 * slot is filled and leaves the other null. Since all fields are final, that choice cannot change
 * later, and readers can tell the document kind by which getter is non-null.
 */
package com.briraren.somaprinterssdk.receipt;

import com.briraren.somaprinterssdk.entities.MerchantDto;
import com.briraren.somaprinterssdk.entities.OrderDto;
import com.briraren.somaprinterssdk.entities.VoucherDto;
import com.briraren.somaprinterssdk.entities.report.ReportDto;
import com.briraren.somaprinterssdk.entities.report.ShiftReportDto;

import java.util.List;

public class Receipt {

    private final OrderDto order;
    private final MerchantDto merchant;
    private final ReportDto report;
    private final ShiftReportDto shift;
    private final boolean printClosedBill;
    /**
     * The list reference is stored and returned as given, so later edits by the caller show
     * through getVouchers.
     */
    private final List<VoucherDto> vouchers;

    public Receipt(OrderDto order, MerchantDto merchant, ReportDto report, boolean printClosedBill, List<VoucherDto> vouchers) {
        this.order = order;
        this.merchant = merchant;
        this.report = report;
        this.shift = null;
        this.printClosedBill = printClosedBill;
        this.vouchers = vouchers;
    }

    /**
     * Order-only form: both getReport and getShift return null.
     */
    public Receipt(OrderDto order, MerchantDto merchant, boolean printClosedBill, List<VoucherDto> vouchers) {
        this.order = order;
        this.merchant = merchant;
        this.report = null;
        this.shift = null;
        this.printClosedBill = printClosedBill;
        this.vouchers = vouchers;
    }

    /**
     * Shift form: report stays null, so only getShift carries report data.
     */
    public Receipt(OrderDto order, MerchantDto merchant, ShiftReportDto shiftReportDto, boolean printClosedBill, List<VoucherDto> vouchers) {
        this.order = order;
        this.merchant = merchant;
        this.report = null;
        this.shift = shiftReportDto;
        this.printClosedBill = printClosedBill;
        this.vouchers = vouchers;
    }

    public OrderDto getOrder() {
        return order;
    }

    public MerchantDto getMerchant() {
        return merchant;
    }

    public ReportDto getReport() {
        return report;
    }

    public ShiftReportDto getShift() {
        return shift;
    }

    public boolean isPrintClosedBill() {
        return printClosedBill;
    }

    public List<VoucherDto> getVouchers() {
        return vouchers;
    }
}
