/*
 * Wraps one refresh-token string as a data-class value.
 */
package saldo.auth.sso.entities.auth

data class RefreshTokenRequest(
    val refreshToken: String,
)
