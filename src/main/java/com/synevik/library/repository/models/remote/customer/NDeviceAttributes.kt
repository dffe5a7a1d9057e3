/*
 * Holds a device's attributes for JSON mapping through Gson's SerializedName keys. Every field is
 * nullable and defaults to null, so any subset can be set. A secondary constructor fills the
 * fields from a local Device record.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.local.Device

data class NDeviceAttributes(
    @SerializedName("sessions")
    val sessions: Int? = null,
    @SerializedName("app_version")
    val appVersion: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("device_manufacturer")
    val deviceManufacturer: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("sdk_version")
    val sdkVersion: String? = null,
    @SerializedName("locale")
    val locale: String? = null,
    @SerializedName("device_name")
    val deviceName: String? = null,
    @SerializedName("device_model")
    val deviceModel: String? = null,
    @SerializedName("os_version")
    val osVersion: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null
) {
    /**
     * Reads each field through device?.data?.attributes, so a null Device or a missing nested part
     * gives null for that field. id keeps only positive values: 7 stays 7, while 0 or -1 become
     * null. deviceName comes from android.os.Build.MODEL rather than from the record.
     */
    constructor(device: Device?, deviceId: Int) : this(
            device?.data?.attributes?.sessions,
            device?.data?.attributes?.appVersion,
            device?.data?.attributes?.deviceId,
            device?.data?.attributes?.deviceManufacturer,
            if (deviceId > 0) deviceId else null,
            device?.data?.attributes?.sdkVersion,
            device?.data?.attributes?.locale,
            android.os.Build.MODEL,
            device?.data?.attributes?.deviceModel,
            device?.data?.attributes?.osVersion,
            device?.data?.attributes?.timezone
    )
}
