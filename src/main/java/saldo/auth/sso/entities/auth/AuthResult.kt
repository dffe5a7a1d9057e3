/*
 * Closed set of outcomes, so a `when` over it can be exhaustive; Success is one shared object, the
 * others carry text.
 */
package saldo.auth.sso.entities.auth

sealed class AuthResult {
    object Success: AuthResult()
    class Unauthorized(val text: String): AuthResult()
    class Error(val text: String): AuthResult()
}
