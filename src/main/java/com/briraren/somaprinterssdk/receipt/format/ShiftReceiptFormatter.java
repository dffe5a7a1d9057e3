/*
 * Lays out a shift receipt: a centered title and optional merchant names, an "=" divider, one row
 * per shift data entry, then a closing divider and blank lines. Each entry's title type string
 * sets how far its title is indented, and the title and value are then passed together to
 * formatStartEnd.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.entities.report.ShiftDataDto;
import com.briraren.somaprinterssdk.entities.report.TitleType;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;

public class ShiftReceiptFormatter extends ReceiptFormatter {

    public ShiftReceiptFormatter(Context context, PrinterDto printerInfo, ReceiptEncoder encoder) {
        super(context, printerInfo, encoder);
    }

    @Override
    protected void formatReceipt(Receipt receipt) {
        addLineBreak(5);

        addLineCentered(receipt.getShift().getTitle());
        if (receipt.getShift().getMerchantGroupName() != null && !receipt.getShift().getMerchantGroupName().isEmpty())
            addLineCentered(receipt.getShift().getMerchantGroupName());
        if (receipt.getShift().getMerchantName() != null && !receipt.getShift().getMerchantName().isEmpty())
            addLineCentered(receipt.getShift().getMerchantName());

        addDivider("=");

        // Entries are printed in the order getShiftData returns them.
        for (ShiftDataDto shiftData: receipt.getShift().getShiftData()) {
            addShiftData(shiftData);
        }

        addLineBreak();
        addDivider("=");
        addLineBreak(5);
    }

    /**
     * Header rows start flush left, Title rows are indented three spaces, and Subtitle rows four
     * spaces plus "* "; a type that matches no TitleType name, null included, prints nothing.
     */
    private void addShiftData(ShiftDataDto shiftData) {
        // Calling equals on the constant's name keeps a null title type from throwing.
        if (TitleType.Header.name().equals(shiftData.getTitleType())) {
            addLine(formatStartEnd(shiftData.getTitle(), shiftData.getValue()));
        } else if (TitleType.Title.name().equals(shiftData.getTitleType())) {
            addLine(formatStartEnd("   " + shiftData.getTitle(), shiftData.getValue()));
        } else if (TitleType.Subtitle.name().equals(shiftData.getTitleType())) {
            addLine(formatStartEnd("    * " + shiftData.getTitle(), shiftData.getValue()));
        }
    }
}
