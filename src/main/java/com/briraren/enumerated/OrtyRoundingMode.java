/*
 * Rounding modes, read and written by Gson under their constant names.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum OrtyRoundingMode {
    @SerializedName("NO_ROUNDING") NO_ROUNDING,
    @SerializedName("ROUND_ANYWHERE") ROUND_ANYWHERE,
    @SerializedName("ROUND_UP") ROUND_UP,
    @SerializedName("ROUND_DOWN") ROUND_DOWN,

    /**
     * The two deprecated modes keep their serialized names, so stored JSON still loads; the order
     * of the annotations on a constant does not matter.
     */
    @Deprecated
    @SerializedName("ROUND_DOWN_CLOSEST_INTEGER")
    ROUND_DOWN_CLOSEST_INTEGER,

    @SerializedName("ROUND_UP_CLOSEST_INTEGER")
    @Deprecated
    ROUND_UP_CLOSEST_INTEGER;
}
