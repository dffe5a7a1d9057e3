package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

/**
 * Roles serialized by constant name; POS roles sit apart from ORTY and BRIRAREN ones.
 */
public enum UserRole {
    @SerializedName("POS_WAITER")POS_WAITER,
    @SerializedName("POS_CASHIER")POS_CASHIER,
    @SerializedName("POS_SHIFT_MANAGER")POS_SHIFT_MANAGER,
    @SerializedName("POS_MANAGER")POS_MANAGER,
    @SerializedName("POS_MARKETING_MANAGER")POS_MARKETING_MANAGER,
    @SerializedName("POS_EXECUTIVE")POS_EXECUTIVE,
    @SerializedName("POS_ADMIN")POS_ADMIN,
    @SerializedName("POS_RIDER")POS_RIDER,
    @SerializedName("ORTY_MANAGER")ORTY_MANAGER,
    @SerializedName("BRIRAREN_ADMIN")BRIRAREN_ADMIN,
    ;
}
