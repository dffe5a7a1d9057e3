/*
 * Delivery states for an order, serialized by Gson under their constant names.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum OrderDeliveryStatus {
    /**
     * The enum holds no rules about which state may follow which.
     */
    @SerializedName("NEW") NEW,
    @SerializedName("AVAILABLE") AVAILABLE,
    @SerializedName("ACTIVE") ACTIVE,
    @SerializedName("COMPLETED") COMPLETED,
    @SerializedName("CANCELED") CANCELED,
    @SerializedName("REACTIVATED") REACTIVATED,
    @SerializedName("DELAYED") DELAYED,
    @SerializedName("FAILED") FAILED;
}
