/*
 * Request body carrying a Google id token with the device id and name; the empty constructor
 * leaves all three null.
 */
package io.prirerel.pos.data.api.entities

/**
 * A Google id token with the device it signs in from.
 */
open class SsoGoogleRequest() {
  var deviceId: String? = null
  var deviceName: String? = null
  var token: String? = null

  constructor(deviceId: String?, deviceName: String?, token: String?) : this() {
    this.deviceId = deviceId
    this.deviceName = deviceName
    this.token = token
  }
}
