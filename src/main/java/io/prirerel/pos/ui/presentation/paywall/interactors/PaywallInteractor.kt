/*
 * Contract for paywall billing: each purchase outcome is its own event stream, and product details
 * arrive as a one-shot result per id.
 */
package io.prirerel.pos.ui.presentation.paywall.interactors

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Observable
import io.reactivex.Single

interface PaywallInteractor : BaseInteractor{
    fun onBillingReady():Observable<Any>
    fun onPurchased():Observable<Purchase>
    fun onPurchasedFailed():Observable<String>
    fun onPurchaseCanceled():Observable<Any>
    fun onPurchaseAcknowledged():Observable<Any>
    fun onPurchaseNotAcknowledged():Observable<Throwable>
    fun getSkuDetails(subscriptionId: String):Single<SkuDetails>
    /**
     * Persists the bought flag only; it takes no purchase data.
     */
    fun saveSuccessPayment()
}
