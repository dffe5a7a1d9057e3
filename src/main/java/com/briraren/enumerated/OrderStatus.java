/*
 * Order states covering payment outcomes, kitchen and delivery steps, deletion, refund and void,
 * serialized by Gson.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum OrderStatus {
    /**
     * OrderStatus.valueOf(item.name()) works for every OrderItemStatus except ACTIVE, which throws
     * IllegalArgumentException; going the other way fails for names such as PENDING_PAYMENT.
     */
    @SerializedName("NEW") NEW,
    @SerializedName("DECLINED") DECLINED,
    @SerializedName("PENDING_PAYMENT") PENDING_PAYMENT,
    @SerializedName("PAYMENT_FAILED") PAYMENT_FAILED,
    @SerializedName("PAYMENT_DECLINED") PAYMENT_DECLINED,
    @SerializedName("PAYMENT_CANCELLED") PAYMENT_CANCELLED,
    @SerializedName("STUCK_AT_BANK") STUCK_AT_BANK,
    @SerializedName("IN_KITCHEN") IN_KITCHEN,
    @SerializedName("ASSEMBLING") ASSEMBLING,
    @SerializedName("READY_FOR_DELIVER") READY_FOR_DELIVER,
    @SerializedName("DELETED_BY_SPLIT") DELETED_BY_SPLIT,
    @SerializedName("DELETED") DELETED,
    @SerializedName("DELIVERED") DELIVERED,
    @SerializedName("REFUNDED") REFUNDED,
    @SerializedName("VOID") VOID,
    @SerializedName("DELAYED") DELAYED,
    /**
     * ON_HOLD is deprecated but is still parsed from and written to JSON under its name.
     */
    @Deprecated @SerializedName("ON_HOLD")ON_HOLD
}
