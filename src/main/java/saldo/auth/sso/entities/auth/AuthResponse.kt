/*
 * Bundles an SSOJwt with its SSOUser into one data-class value.
 */
package saldo.auth.sso.entities.auth

import saldo.auth.sso.entities.SSOJwt
import saldo.auth.sso.entities.SSOUser

data class AuthResponse(
    val jwt: SSOJwt,
    val user: SSOUser
)
