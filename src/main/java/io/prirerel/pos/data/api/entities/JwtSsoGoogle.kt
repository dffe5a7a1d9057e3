/*
 * Holds the access and refresh tokens of a Google sign-in answer; both stay null until set.
 */
package io.prirerel.pos.data.api.entities

/**
 * Token pair of a Google sign-in answer.
 */
open class JwtSsoGoogle {
  var accessToken: String? = null
  var refreshToken: String? = null
}
