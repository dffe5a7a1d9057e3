/*
 * Read-only holder that keeps one receipt's encoded printer bytes together with its receipt id,
 * charset provider and target printer so they travel as one value.
 */
package com.briraren.somaprinterssdk.receipt;

import com.briraren.somaprinterssdk.entities.PrinterDto;
import com.briraren.somaprinterssdk.utils.CharsetProvider;

public class PreparedReceiptData {

    private String orderReceiptUID;
    /**
     * The getter returns this same array reference, so every holder of it sees any change.
     */
    private byte[] printingData;
    private CharsetProvider charsetProvider;
    private PrinterDto printerDto;

    public PreparedReceiptData(String orderReceiptUID, byte[] printingData, CharsetProvider charsetProvider, PrinterDto printerDto) {
        this.orderReceiptUID = orderReceiptUID;
        this.printingData = printingData;
        this.charsetProvider = charsetProvider;
        this.printerDto = printerDto;
    }

    public String getOrderReceiptUID() {
        return orderReceiptUID;
    }

    public byte[] getPrintingData() {
        return printingData;
    }

    public CharsetProvider getCharsetProvider() {
        return charsetProvider;
    }

    public PrinterDto getPrinterDto() {
        return printerDto;
    }
}
