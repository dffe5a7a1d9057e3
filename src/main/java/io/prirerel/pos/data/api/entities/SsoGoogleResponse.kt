/*
 * Response holding an optional JwtSsoGoogle value under the jwt field.
 */
package io.prirerel.pos.data.api.entities

open class SsoGoogleResponse {

  var jwt: JwtSsoGoogle? = null
}
