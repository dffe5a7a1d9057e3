/*
 * Suspend wrappers turn the billing client's purchase-query callback into a returned list, and any
 * non-OK response gives an empty list. The price helper divides micros by 10,000, so 4,990,000
 * micros become 499.0 cents.
 */
package saldo.auth

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Subscriptions only; in-app purchases come from getInAppPurchases.
 */
suspend fun BillingClient.getSubsPurchases(): List<Purchase> = purchasesOf(BillingClient.SkuType.SUBS)

suspend fun BillingClient.getInAppPurchases(): List<Purchase> = purchasesOf(BillingClient.SkuType.INAPP)

/**
 * Purchases the store holds for the type; empty when the query fails.
 */
private suspend fun BillingClient.purchasesOf(skuType: String): List<Purchase> =
    suspendCoroutine { continuation ->
        queryPurchasesAsync(skuType) { result, purchases ->
            continuation.resume(
                if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList()
            )
        }
    }

/**
 * The price in cents: the store gives micros, one millionth of the currency unit.
 */
fun SkuDetails.priceAmountCents(): Double = priceAmountMicros / 10_000.0
