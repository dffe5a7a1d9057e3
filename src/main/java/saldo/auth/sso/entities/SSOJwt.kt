/*
 * Immutable pair of access and refresh token strings, compared by value as a data class.
 */
package saldo.auth.sso.entities

public data class SSOJwt(
    public val accessToken: String,
    public val refreshToken: String
)
