/*
 * Bundles a subscription's device, store id, receipt, price, currency and source; @Keep preserves
 * its names.
 */
package saldo.auth.sso.entities.subscription

import androidx.annotation.Keep

@Keep
data class SubscriptionRequest(
    val deviceId: String,
    val googlePlayId: String,
    val receipt: String,
    val price: Double,
    val currency: String,
    val appSource: String
)
