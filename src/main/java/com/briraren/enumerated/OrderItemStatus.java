/*
 * Per-item order states; every name except the deprecated ACTIVE also exists in OrderStatus.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum OrderItemStatus {
    @SerializedName("NEW") NEW,
    @SerializedName("DECLINED") DECLINED,
    @SerializedName("IN_KITCHEN") IN_KITCHEN,
    @SerializedName("ASSEMBLING") ASSEMBLING,
    @SerializedName("READY_FOR_DELIVER") READY_FOR_DELIVER,
    @SerializedName("DELETED") DELETED,
    @SerializedName("DELIVERED") DELIVERED,
    @SerializedName("REFUNDED") REFUNDED,
    @SerializedName("VOID") VOID,
    @Deprecated @SerializedName("ACTIVE")ACTIVE;
}
