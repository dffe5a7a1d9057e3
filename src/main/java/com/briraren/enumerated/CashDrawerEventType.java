/*
 * Cash drawer event kinds, read and written by Gson through each @SerializedName value, which
 * equals the constant name.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum CashDrawerEventType {
    @SerializedName("CASH_IN") CASH_IN,
    @SerializedName("CASH_OUT") CASH_OUT,
    @SerializedName("REFUND") REFUND,
    @SerializedName("PAYMENT") PAYMENT,
    @SerializedName("OPEN_SHIFT") OPEN_SHIFT,
    ;
}
