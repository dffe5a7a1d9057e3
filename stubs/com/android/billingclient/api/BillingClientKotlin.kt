// Stands in for the Play billing Kotlin extensions (billing-ktx), which the registry does not serve.
package com.android.billingclient.api

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Result of a details query: the details found, null when the query failed.
 */
data class SkuDetailsResult(
    val skuDetailsList: List<SkuDetails>?
)

/**
 * Suspends until the client answers the details query.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    suspendCoroutine { continuation ->
        querySkuDetailsAsync(params) { _, skuDetailsList ->
            continuation.resume(SkuDetailsResult(skuDetailsList))
        }
    }

/**
 * Suspends until the client answers the acknowledgement.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCoroutine { continuation ->
        acknowledgePurchase(params) { billingResult -> continuation.resume(billingResult) }
    }
