/*
 * Pairs each paper width option with the display label that getHumanName returns.
 */
package com.briraren.enumerated.printer;

public enum PrinterPaperSize {
    NOT_SPECIFIED(""),
    SIZE_58MM("58mm"),
    SIZE_80MM("80mm");

    private String humanName;

    PrinterPaperSize(String humanName) {
        this.humanName = humanName;
    }

    public String getHumanName() {
        return humanName;
    }
}
