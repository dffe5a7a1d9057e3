/*
 * Pairs each printer encoding with the charset name that getHumanName returns.
 */
package com.briraren.enumerated.printer;

public enum PrinterEncoding {
    Cp866("Cp866"),
    Cp1251("Cp1251"),
    GBK("GBK"),
    /**
     * Here name() and the charset name differ (US_ASCII versus US-ASCII), so look up by
     * getHumanName.
     */
    US_ASCII("US-ASCII"),
    CP855("Cp855"),
    CP851("Cp851")
    ;

    private String humanName;

    PrinterEncoding(String humanName) {
        this.humanName = humanName;
    }

    public String getHumanName() {
        return humanName;
    }
}
