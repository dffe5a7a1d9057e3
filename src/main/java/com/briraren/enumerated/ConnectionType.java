/*
 * Printer connection kinds, USB or Network; the serialized names keep the same case as the
 * constants.
 */
package com.briraren.enumerated;

import com.google.gson.annotations.SerializedName;

public enum ConnectionType {
    @SerializedName("USB") USB,
    @SerializedName("Network") Network

}
