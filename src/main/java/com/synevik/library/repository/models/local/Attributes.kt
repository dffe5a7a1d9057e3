/*
 * Plain holder of device attributes that Gson writes under snake_case keys. Every field starts
 * null, and by default Gson leaves null fields out of the JSON.
 */
package com.synevik.library.repository.models.local

import com.google.gson.annotations.SerializedName

/**
 * Device attributes sent when the device registers. The device-info builder fills them
 * through the put functions.
 */
class Attributes {
    /**
     * No put function covers sessions; it is set through the property itself.
     */
    @SerializedName("sessions") var sessions: Int? = null
    @SerializedName("app_version") var appVersion: String? = null
    @SerializedName("device_id") var deviceId: String? = null
    @SerializedName("device_manufacturer") var deviceManufacturer: String? = null
    @SerializedName("sdk_version") var sdkVersion: String? = null
    @SerializedName("locale") var locale: String? = null
    @SerializedName("device_model") var deviceModel: String? = null
    @SerializedName("os_version") var osVersion: String? = null
    @SerializedName("timezone") var timezone: String? = null
    @SerializedName("network_type") var networkType: String? = null
    /**
     * A Long, unlike the other attributes, which are strings apart from sessions.
     */
    @SerializedName("available_memory") var availableMemory: Long? = null

    /**
     * appVersion and locale accept null, so a missing value clears them; the other put functions
     * require a value.
     */
    fun putAppVersion(value: String?) { appVersion = value }
    fun putAvailableMemory(value: Long) { availableMemory = value }
    fun putDeviceManufacturer(value: String) { deviceManufacturer = value }
    fun putDeviceModel(value: String) { deviceModel = value }
    fun putDeviceId(value: String) { deviceId = value }
    fun putLocale(value: String?) { locale = value }
    fun putNetworkType(value: String) { networkType = value }
    fun putOsVersion(value: String) { osVersion = value }
    fun putSdkVersion(value: String) { sdkVersion = value }
    /**
     * The only read function; it returns null until putSdkVersion is called.
     */
    fun readSdkVersion(): String? = sdkVersion
    fun putTimezone(value: String) { timezone = value }
}
