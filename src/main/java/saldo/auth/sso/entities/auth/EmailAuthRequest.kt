/*
 * Holds just an email string; no format check happens here.
 */
package saldo.auth.sso.entities.auth

data class EmailAuthRequest(
    val email: String,
)
