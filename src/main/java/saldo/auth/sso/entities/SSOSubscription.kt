/*
 * Serializable record of one active flag, which is false when absent from decoded input.
 */
package saldo.auth.sso.entities

import kotlinx.serialization.Serializable

@Serializable
data class SSOSubscription(
    val active: Boolean = false,
)
