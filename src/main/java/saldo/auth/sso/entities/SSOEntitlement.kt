/*
 * Serializable record pairing an entitlement name with whether it is currently active.
 */
package saldo.auth.sso.entities

import kotlinx.serialization.Serializable

@Serializable
public data class SSOEntitlement(
    public val isActive: Boolean,
    public val name: String
)
