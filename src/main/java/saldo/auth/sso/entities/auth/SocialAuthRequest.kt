/*
 * Has the same device and ref fields as OTP confirmation, but a token string in place of the
 * numeric code.
 */
package saldo.auth.sso.entities.auth

data class SocialAuthRequest(
    val device: String,
    val deviceUid: String,
    val ref: String?,
    val token: String,
)
