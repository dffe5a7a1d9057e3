/*
 * Base class for formatters that hold the context, a ReceiptEncoderV2 and the receipt from
 * construction. format therefore takes no argument and writes into the encoder without returning
 * data, and callers read the output from the encoder.
 */
package com.briraren.somaprinterssdk.receipt.format;

import android.content.Context;

import com.briraren.somaprinterssdk.receipt.Receipt;
import com.briraren.somaprinterssdk.receipt.encode.ReceiptEncoderV2;

public abstract class ReceiptFormatterV2 {

    protected Context context;
    protected ReceiptEncoderV2 receiptEncoder;
    protected Receipt receipt;

    public ReceiptFormatterV2(Context context, ReceiptEncoderV2 receiptEncoder, Receipt receipt) {
        this.context = context;
        this.receiptEncoder = receiptEncoder;
        this.receipt = receipt;
    }

    public abstract void format();

}
