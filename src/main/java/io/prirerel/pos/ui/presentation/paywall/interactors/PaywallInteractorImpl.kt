/*
 * Bridges the purchase module's callback interface to RxJava streams for the paywall screen.
 * Constructing an instance starts the billing connection and registers this object's callback on
 * the shared purchase module. Each callback method pushes into one PublishSubject, and the
 * matching public method exposes that subject on the main thread. PublishSubjects keep no history,
 * so an event fired before the screen subscribes is lost. Product details are looked up per
 * request in a coroutine and handed back through a Single.
 */
package io.prirerel.pos.ui.presentation.paywall.interactors

import android.util.Log
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import io.prirerel.pos.data.db.SharedPrefs
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import saldo.auth.modules.PurchaseModule

class PaywallInteractorImpl  : PaywallInteractor{
    /**
     * Resolved lazily through Koin on first use, which here is only saveSuccessPayment.
     */
    private val sharedPrefs : SharedPrefs by inject()

    /**
     * One subject per callback; the Any-typed ones are fed a constant false, so only the arrival
     * of an item matters to subscribers.
     */
    private val onBillingReadySubject : PublishSubject<Any> = PublishSubject.create()
    private val onPurchasedSubject : PublishSubject<Purchase> = PublishSubject.create()
    private val onPurchasedFailedSubject : PublishSubject<String>  = PublishSubject.create()
    private val onPurchaseCanceledSubject : PublishSubject<Any> = PublishSubject.create()
    private val onPurchaseAcknowledgedSubject : PublishSubject<Any> = PublishSubject.create()
    private val onPurchaseNotAcknowledgedSubject : PublishSubject<Throwable> = PublishSubject.create()

    /**
     * Registered in init; each override logs and forwards its argument, or false for signal-only
     * events, to the matching subject.
     */
    private val callback = object : PurchaseModule.PaywallCallback{
        override fun onBillingReady() {
            Log.d("subspaywall", "callback onBillingReady")
            onBillingReadySubject.onNext(false)
        }

        override fun onPurchased(purchase: Purchase) {
            Log.d("subspaywall", "callback onPurchased")
            onPurchasedSubject.onNext(purchase)
        }

        override fun onPurchasedFailed(reason: String) {
            Log.d("subspaywall", "callback onPurchasedFailed")
            onPurchasedFailedSubject.onNext(reason)
        }

        override fun onPurchaseCanceled() {
            Log.d("subspaywall", "callback onPurchaseCanceled")
            onPurchaseCanceledSubject.onNext(false)

        }

        override fun onPurchaseAcknowledged() {
            Log.d("subspaywall", "callback onPurchaseAcknowledged")
            onPurchaseAcknowledgedSubject.onNext(false)
        }

        override fun onPurchaseNotAcknowledged(t: Throwable) {
            Log.d("subspaywall", "callback onPurchaseNotAcknowledged")
            onPurchaseNotAcknowledgedSubject.onNext(t)
        }

    }

    init {
        // Establish connection to billing client
        PurchaseModule.getInstance().billingClient.startConnection(object : BillingClientStateListener {
            // Only logs the response code and message; this listener emits nothing to subscribers,
            // so a failed setup shows up only in the log.
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                Log.d("subspaywall","onBillingSetupFinished: ${billingResult.responseCode}; ${billingResult.debugMessage}")
            }

            override fun onBillingServiceDisconnected() {
                Log.d("subspaywall","onBillingServiceDisconnected")
            }
        })


        // Hands the callback to the shared module instance so its events reach the subjects above.
        PurchaseModule.getInstance().setPaywallCallback(callback)
    }


    /**
     * Switches delivery to the main thread so subscribers can touch UI, whichever thread fed the
     * subject.
     */
    override fun onBillingReady(): Observable<Any> {
        return onBillingReadySubject
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onPurchased(): Observable<Purchase> {
        return onPurchasedSubject
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onPurchasedFailed(): Observable<String> {
        return onPurchasedFailedSubject
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onPurchaseCanceled(): Observable<Any> {
        return onPurchaseCanceledSubject
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun onPurchaseAcknowledged(): Observable<Any> {
        return onPurchaseAcknowledgedSubject
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onPurchaseNotAcknowledged(): Observable<Throwable> {
        return onPurchaseNotAcknowledgedSubject
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Returns immediately: the lookup runs in a new coroutine on Dispatchers.IO, which completes
     * the emitter with the details, or with an error when the module returns null for the id.
     */
    private fun loadSkuDetails(subscriptionId: String, skuEmitter: SingleEmitter<SkuDetails>) {
        CoroutineScope(Dispatchers.IO).launch {
                val details = PurchaseModule.getInstance().getSkuById(subscriptionId)
            if (details == null){
                skuEmitter.onError(Throwable("no skuDetails"))
            } else {
                skuEmitter.onSuccess(details)
            }

        }
    }

    /**
     * Single.create is cold, so every subscription starts a fresh lookup; subscribeOn only moves
     * the coroutine launch onto the io scheduler, and the result arrives on the main thread.
     */
    override fun getSkuDetails(subscriptionId: String): Single<SkuDetails> {
        return  Single.create<SkuDetails> {
            loadSkuDetails(subscriptionId, it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores true under the bought-subscription key's name; nothing here checks a purchase, so
     * callers decide when a payment counts as successful.
     */
    override fun saveSuccessPayment() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_SUBSCRIPTION_BOUGHT.name, true)
    }
}
