/*
 * Loads the restaurant's payment methods, keeps a copy, and writes them back when a row is
 * clicked. onFirstViewAttach starts loadData, which caches the list in paymentMethods and sends it
 * to the view. onPMClicked sends that cached list to updatePaymentsMethods behind a progress
 * dialog and reloads on failure. Every subscription is handed to addDisposable.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.restaurant_edit.interactors.RestaurantInteractor
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.adapters.OnPMClickListener
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

import java.util.LinkedList

import org.koin.core.component.inject

@InjectViewState
class PaymentMethodsPresenter : BasePresenter<PaymentMethodsView>(), OnPMClickListener {
    private val restaurantInteractor: RestaurantInteractor by inject()
    /**
     * Replaced wholesale on each successful load. This is the list written back on every click.
     */
    private val paymentMethods: LinkedList<PM> = LinkedList<PM>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadData()
    }

    private fun loadData() {
        val disposable = restaurantInteractor.getPaymentMethods().subscribe({
            paymentMethods.clear()
            paymentMethods.addAll(it)
            viewState.showPaymentMethods(it)
        }, {
            viewState.showErrorToast(it.message)
        })
        addDisposable(disposable)
    }

    override fun onPMClicked(pm: PM) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        val disposable = restaurantInteractor.updatePaymentsMethods(paymentMethods).subscribe({
            viewState.setFullscreenBaseProgressDialogVisibility(false)
        }, {
            viewState.setFullscreenBaseProgressDialogVisibility(false)
            viewState.showErrorToast(it.message)
            // Reloading after a failed save refreshes both the cache and the list on screen.
            loadData()
        })
        addDisposable(disposable)
    }

    override fun onRequestAnotherPMClicked() {
        viewState.showSupportPageView()
    }
}
