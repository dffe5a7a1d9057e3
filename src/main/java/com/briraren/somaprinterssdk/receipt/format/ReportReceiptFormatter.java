/*
 * Lays out a report receipt: blank lines, the report title, any merchant group and merchant names
 * centered, the title a second time, then the report's body text between two "=" dividers, and
 * trailing blank lines. The add helpers and printerInfo come from the ReceiptFormatter base.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;

public class ReportReceiptFormatter extends ReceiptFormatter {

    public ReportReceiptFormatter(Context context, PrinterDto printerInfo, ReceiptEncoder encoder) {
        super(context, printerInfo, encoder);
    }

    @Override
    protected void formatReceipt(Receipt receipt) {
        addLineBreak(5);

        addLineCentered(receipt.getReport().getTitle());
        // Each merchant line is added only when its name is non-null and non-empty, so a missing
        // name leaves no blank centered line.
        if (receipt.getReport().getMerchantGroupName() != null && !receipt.getReport().getMerchantGroupName().isEmpty())
            addLineCentered(receipt.getReport().getMerchantGroupName());
        if (receipt.getReport().getMerchantName() != null && !receipt.getReport().getMerchantName().isEmpty())
            addLineCentered(receipt.getReport().getMerchantName());
        addLineCentered(receipt.getReport().getTitle());

        addDivider("=");
        // The report builds its body text for the printer's print width itself, so no column
        // layout happens here.
        addLine(receipt.getReport().getFormattedContentData(printerInfo.getPrintWidth()));
        addLineBreak();
        addDivider("=");
        addLineBreak(5);
    }

}
