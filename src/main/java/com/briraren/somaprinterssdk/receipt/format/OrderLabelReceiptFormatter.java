/*
 * Prints a minimal label with the order's uid between two line breaks. The base format call adds
 * the initialize before it and the final cut after it.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import androidx.annotation.NonNull;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;

public class OrderLabelReceiptFormatter extends ReceiptFormatter {

    public OrderLabelReceiptFormatter(@NonNull Context context, @NonNull PrinterDto printerInfo, @NonNull ReceiptEncoder dataEncoder) {
        super(context, printerInfo, dataEncoder);
    }

    @Override
    protected void formatReceipt(@NonNull Receipt receipt) {
        addLineBreak();
        // The prefix is a literal, not a string resource, so it is not localized.
        addLine("Order: " + receipt.getOrder().getUid());
        addLineBreak();
    }
}
