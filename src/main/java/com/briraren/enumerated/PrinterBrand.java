/*
 * Printer brands; the serialized names match the mixed-case constants exactly.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum PrinterBrand {
    /**
     * Gson matches these strings case-sensitively, so an all-caps form of a brand string would not
     * match and reads as null.
     */
    @SerializedName("Epson")Epson,
    @SerializedName("GPrinter")GPrinter,
    @SerializedName("Star")Star,
    @SerializedName("XPrinter")XPrinter,
    @SerializedName("Rongta")Rongta,
    @SerializedName("POSSector") POSSector,
    @SerializedName("Citizen") Citizen,
    @SerializedName("Other")Other;
}
