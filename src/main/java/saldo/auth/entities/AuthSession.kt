/*
 * Five sign-in kinds, so code that branches by kind can use an exhaustive when.
 */
package saldo.auth.entities

/**
 * How the user signed in; stored by name, LOCAL when not signed in to SSO.
 */
enum class AuthSession {
    EMAIL,
    GOOGLE,
    FACEBOOK,
    APPLE,
    LOCAL
}
