/*
 * Pairs a printer id with an error message; both are set once in the constructor and only read
 * afterwards.
 */
package com.briraren.somaprinterssdk.entities;

public class PrintingError {
    private long printerId;
    private String errorMessage;

    public PrintingError(long printerId, String errorMessage) {
        this.printerId = printerId;
        this.errorMessage = errorMessage;
    }

    public long getPrinterId() {
        return printerId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
