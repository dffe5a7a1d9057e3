/*
 * Payload tags; explicit Gson names keep the JSON values fixed even if constants are renamed.
 */
package io.prirerel.kds_schema;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum DataTypeKDS implements Serializable {
    @SerializedName("ORDER")
    ORDER,
    @SerializedName("CONFIG")
    CONFIG
}
