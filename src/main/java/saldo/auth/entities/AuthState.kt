/*
 * Immutable sign-in snapshot: the session kind, the account email and any pending email
 * confirmation-code request.
 */
package saldo.auth.entities

/**
 * Sign-in state; data classes so an unchanged state compares equal and is not posted again.
 */
data class AuthState(
    val auth: AuthSession,
    val account: Account,
    val confirmationCode: ConfirmationCode?
)

data class Account(val email: String?)

data class ConfirmationCode(val email: String, val isRequested: Boolean)
