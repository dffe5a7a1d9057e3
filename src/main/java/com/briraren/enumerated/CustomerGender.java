/*
 * Customer gender values, serialized by Gson under their constant names.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum CustomerGender {
    @SerializedName("MALE") MALE,
    @SerializedName("FEMALE")FEMALE,
    @SerializedName("NONE")NONE;
}
