/*
 * Lays out a printer test receipt: a fixed greeting line between two "=" dividers, with blank
 * lines above and below. The constructor also derives a product name column width from the print
 * width.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;
import android.graphics.Bitmap;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoder;

public class TestReceiptFormatter extends ReceiptFormatter {

    private Bitmap logo = null;

    private static final int COL_QTY_WIDTH = 9;
    private static final int COL_PRICE_WIDTH = 9;
    private final int productNameColumnWidth;

    public TestReceiptFormatter(Context context, PrinterDto printerInfo, ReceiptEncoder encoder) {
        super(context, printerInfo, encoder);

        // The name column gets what is left after the quantity and price columns, so a print width
        // of 48 gives 48 - 9 - 9 = 30.
        productNameColumnWidth = printerInfo.getPrintWidth() - COL_PRICE_WIDTH - COL_QTY_WIDTH;
    }

    @Override
    protected void formatReceipt(Receipt receipt) {
        addLineBreak(4);
        addDivider("=");
        addLineBreak();

        addLine("Hello from POS :)");
        addLineBreak();
        addDivider("=");
        addLineBreak(4);
    }

}
