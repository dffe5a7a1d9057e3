/*
 * Regions, each with a display label and a local label.
 */
package com.briraren.enumerated;

public enum Region {
    /**
     * Only UKRAINE has a local label that differs from its display label; the other three repeat
     * the display label.
     */
    UKRAINE ("Ukraine", "Україна"),
    SINGAPORE("Singapore", "Singapore"),
    CANADA("Canada", "Canada"),
        MALAYSIA("Malaysia", "Malaysia");

    private String displayLabel;
    private String displayLocalLabel;

    public String getDisplayLabel() {
        return displayLabel;
    }

    public String getDisplayLocalLabel() {
        return displayLocalLabel;
    }

    Region(String displayLabel, String displayLocalLabel) {
        this.displayLabel = displayLabel;
        this.displayLocalLabel = displayLocalLabel;
    }
}
