/*
 * Serializable record pairing a Stripe account string with active, onboarding-completed and
 * payments-enabled flags.
 */
package saldo.auth.sso.entities

import kotlinx.serialization.Serializable

@Serializable
data class SSOStripeIntegration(
    val isActive: Boolean,
    val onBoardingCompleted: Boolean,
    val paymentsEnabled: Boolean,
    val stripeAccount: String
)
