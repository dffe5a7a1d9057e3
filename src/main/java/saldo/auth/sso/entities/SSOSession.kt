/*
 * Serializable session record whose optional platform and device default to null when omitted.
 */
package saldo.auth.sso.entities

import kotlinx.serialization.Serializable

@Serializable
public data class SSOSession(
    public val platform: String? = null,
    public val device: String? = null
)
