/*
 * Drives the current-order screen. On first view attach it shows the empty state, then subscribes
 * to the interactor's order stream. It shows the empty state for an order with no items and the
 * full order otherwise.
 */
package io.prirerel.pos.ui.second_screen.current_order

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.second_screen.current_order.interactors.PresentationCurrentOrderInteractor

import org.koin.core.component.inject

@InjectViewState
class CurrentOrderPresenter : BasePresenter<CurrentOrderView>() {

    private val currentOrderInteractor by inject<PresentationCurrentOrderInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Set before subscribing, so the screen has a defined state until the first order is
        // emitted.
        viewState.showEmptyOrder()

        handleOrderUpdates()
    }

    private fun handleOrderUpdates() {
        val orderDisposable = currentOrderInteractor.getOrder()
                .subscribe({ order ->
                    if (order.orderItems.isEmpty()) viewState.showEmptyOrder()
                    else viewState.showOrder(order)
                }, {})

        addDisposable(orderDisposable)
    }
}
