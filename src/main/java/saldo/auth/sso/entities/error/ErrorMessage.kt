/*
 * Holds one message text; ErrorDto keeps a list of these.
 */
package saldo.auth.sso.entities.error

data class ErrorMessage(
    val message: String
)
