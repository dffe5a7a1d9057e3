/*
 * Fiscal printer brands; the JSON name is the constant name, while getDisplayName returns a
 * separate Cyrillic label.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum FiscalPrinterBrand {
    @SerializedName("EXCELLIO_FP700") EXCELLIO_FP700("ЕКСЕЛЛИО FP700");

    private String displayName;

    FiscalPrinterBrand(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
