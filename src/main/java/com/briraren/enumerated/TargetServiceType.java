/*
 * Target service types, each serialized by Gson under its constant name.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum TargetServiceType {
    @SerializedName("TAKEAWAY")TAKEAWAY,
    @SerializedName("DINE_IN")DINE_IN,
    @SerializedName("DELIVERY")DELIVERY,
    @SerializedName("CURBSIDE")CURBSIDE
}
