/*
 * Drives the paywall screen. On first attach it records a paywall-view event, preselects the
 * annual plan and subscribes to the billing interactor's event streams, most of which only write
 * debug logs. Continue fetches SKU details for the picked plan's Google id and passes them to the
 * view to open the store sheet. The first subscription state that is not Free records success,
 * saves the payment and moves to sign-up.
 */
package io.prirerel.pos.ui.presentation.paywall

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.paywall.entities.Subscription
import io.prirerel.pos.ui.presentation.paywall.interactors.PaywallInteractor
import org.koin.core.component.inject
import saldo.auth.entities.PurchaseState

@InjectViewState
class PaywallPresenter : BasePresenter<PaywallView>() {

    private val paywallInteractor: PaywallInteractor by inject()

    /**
     * Latches after the first non-Free state, so tracking, saving and navigation run at most once
     * per presenter instance.
     */
    private var purchased = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        eventTrackingInteractor.trackEvent(Event.Paywall_Payment_View)
        // The annual plan is shown as picked before any tap; onSubscriptionClicked later replaces
        // it.
        viewState.setPickedSubscription(Subscription.Annual)
        subscribeToChanges()
    }
    /**
     * Each stream is registered through addDisposable; no handler here changes presenter state,
     * they only log or show a toast.
     */
    private fun subscribeToChanges() {
        addDisposable(
            paywallInteractor.onBillingReady()
                .subscribe({
                    sendLogs("subscribeToChanges")
                }, { e ->
                    sendLogs("subscribeToChanges error: ${e.message}")
                })
        )
        addDisposable(
            paywallInteractor.onPurchased()
                .subscribe({
                    sendLogs("onPurchased")
                }, { e ->
                    sendLogs("onPurchased error: ${e.message}")
                })
        )
        addDisposable(
            paywallInteractor.onPurchasedFailed()
                .subscribe({
                    sendLogs("onPurchasedFailed")
                }, { e ->
                    sendLogs("onPurchasedFailed error: ${e.message}")
                })
        )
        addDisposable(
            paywallInteractor.onPurchaseCanceled()
                .subscribe({
                    // Cancellation is shown to the user as a toast, unlike most other purchase
                    // events, which are only logged.
                    viewState.showErrorToast("purchase canceled")
                }, { e ->
                    sendLogs("onPurchaseCanceled error: ${e.message}")
                })
        )
        addDisposable(
            paywallInteractor.onPurchaseAcknowledged()
                .subscribe({
                    sendLogs("onPurchaseAcknowledged")
                }, { e ->
                    sendLogs("onPurchaseAcknowledged error: ${e.message}")
                })
        )
        addDisposable(
            paywallInteractor.onPurchaseNotAcknowledged()
                .subscribe({
                    // Both the event and an error on this stream end in a toast.
                    viewState.showErrorToast("onPurchaseNotAcknowledged")
                }, {
                    viewState.showErrorToast("error onPurchaseNotAcknowledged")
                })
        )
    }
    private fun sendLogs(data: String) {
        Log.d(
            "subspaywall",
            data,
        )
    }
    fun onContinueClicked(pickedSubscription: Subscription) {
        addDisposable(
            paywallInteractor.getSkuDetails(pickedSubscription.googleId)
                .subscribe({
                    viewState.showGooglePaywall(it)
                }, {
                    viewState.showErrorToast("please install GooglePlay or sign into it")
                })
        )

    }

    fun onSubscriptionStateChanged(purchaseState: PurchaseState) {
        // Any non-Free state counts as paid; a second non-Free state, or Free after Free, does
        // nothing.
        if (purchaseState !is PurchaseState.Free
            && !purchased
            ) {
            purchased = true
            eventTrackingInteractor.trackEvent(Event.Paywall_Payment_Success)
            paywallInteractor.saveSuccessPayment()
            viewState.navigateToSignUpScreen()
        }
    }

    fun onSupportClicked() {
        viewState.showSupportPageView()
    }

    fun onSubscriptionClicked(subscription: Subscription) {
        viewState.setPickedSubscription(subscription)
    }

}
