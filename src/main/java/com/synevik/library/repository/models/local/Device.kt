/*
 * Wraps one optional DeviceData in a mutable property that deviceData() reads.
 */
package com.synevik.library.repository.models.local

class Device {
    var data: DeviceData? = null

    /** The device data; null until set. */
    fun deviceData(): DeviceData? = data
}
