/*
 * Holds an SSO user's ids, optional profile fields, entitlements, an SSOStripeIntegration value
 * and timestamps as one serializable value.
 */
package saldo.auth.sso.entities

import kotlinx.serialization.Serializable

/**
 * Only email, name and avatar have defaults, so kotlinx.serialization rejects input that lacks any
 * other property.
 */
@Serializable data class SSOUser(
    val id: Long,
    val customerId: Long,
    val customerUid: String,
    val uid: String,
    val email: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val isNew: Boolean,
    val entitlements: List<SSOEntitlement>,
    val stripeIntegration: SSOStripeIntegration,
    val createdAt: Long,
    val updatedAt: Long
)
