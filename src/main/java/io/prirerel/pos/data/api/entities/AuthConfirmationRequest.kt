/*
 * Request body that pairs the e-mail confirmation code with the device's id and name; the empty
 * constructor leaves code at 0.
 */
package io.prirerel.pos.data.api.entities

/**
 * The code sent by e-mail, with the device it is confirmed from.
 */
open class AuthConfirmationRequest() {
  var code: Int = 0
  var deviceId: String? = null
  var deviceName: String? = null

  constructor(code: Int, deviceId: String?, deviceName: String?) : this() {
    this.code = code
    this.deviceId = deviceId
    this.deviceName = deviceName
  }
}
