/*
 * Carries the device name and uid, an optional ref, and a numeric code.
 */
package saldo.auth.sso.entities.auth

data class OtpConfirmationRequest(
    val device: String,
    val deviceUid: String,
    val ref: String?,
    val code: Long
)
