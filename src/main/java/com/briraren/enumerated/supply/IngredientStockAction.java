/*
 * Enumerates six stock actions; Gson reads and writes each constant as the same uppercase string.
 */
package com.briraren.enumerated.supply;

import com.google.gson.annotations.SerializedName;

public enum IngredientStockAction {
    @SerializedName("SUPPLY")
    SUPPLY,
    @SerializedName("MOVE")
    MOVE,
    @SerializedName("DISPOSE")
    DISPOSE,
    @SerializedName("SELL")
    SELL,
    @SerializedName("TAKE")
    TAKE,
    @SerializedName("CAST")
    CAST,
}
