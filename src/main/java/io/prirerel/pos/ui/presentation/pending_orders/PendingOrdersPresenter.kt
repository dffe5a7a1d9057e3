/*
 * Drives the pending-orders screen by building the in-progress status tabs from the configured
 * order lifecycle, filling their counts and choosing which top section and tab list the view
 * shows. onFirstViewAttach sets up the tabs, the pending-payment tab flag and the default
 * in-progress tab, then starts listening for order data changes. Each time an update finishes, the
 * in-progress count is reloaded with the same status list used for the tabs, so the counts and the
 * tabs stay in step. Top navigation clicks and tab clicks only pass the choice on to the view.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.OrderManagement
import com.briraren.enumerated.OrderStatus

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.domain.data.DataState
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.pending_order.interactors.PendingOrderInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import org.koin.core.component.inject

@InjectViewState
class PendingOrdersPresenter : BasePresenter<PendingOrdersView>() {

    private val pendingOrderInteractor by inject<PendingOrderInteractor>()
    private val dataInteractor by inject<DataInteractor>()
    private var inProgressOrdersChangeDisposable: Disposable? = null

    /**
     * Read once at construction, and because inject is lazy, this access resolves the interactor
     * right away. The value is matched as a string against OrderManagement names, here and in
     * getInProgressOrderStatuses.
     */
    private val orderLifecycle = pendingOrderInteractor.getOrderLifecycle()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        setupTabs()
        viewState.setPendingPaymentTabVisibility(pendingOrderInteractor.moderateFailedOrders())
        handleDefaultInProgressOrdersListAndTabsVisibility()
        subscribeOnDelta()
    }

    private fun handleDefaultInProgressOrdersListAndTabsVisibility() {
        // Only a NONE lifecycle with lkUser true checks the New tab. Its tabs are then [NEW,
        // READY_FOR_DELIVER], so false selects position 1 (READY_FOR_DELIVER) and true keeps
        // position 0 (NEW). An error, and every other case, falls back to visible tabs at position
        // 0.
        if (OrderManagement.NONE.name == orderLifecycle && pendingOrderInteractor.lkUser()) {
            addDisposable(
                pendingOrderInteractor.hasOrdersForTabNew()
                    .subscribe({
                        viewState.setInProgressOrdersTabsVisibility(it)
                        viewState.showInProgressOrdersList(if (!it) 1 else 0)
                    }, {
                        viewState.setInProgressOrdersTabsVisibility(true)
                        viewState.showInProgressOrdersList(0)
                    })
            )
        } else {
            viewState.setInProgressOrdersTabsVisibility(true)
            viewState.showInProgressOrdersList(0)
        }
    }

    private fun subscribeOnDelta() {
        // Cancels any earlier change subscription, so repeated calls keep just one listener.
        if (inProgressOrdersChangeDisposable != null && !inProgressOrdersChangeDisposable!!.isDisposed) {
            inProgressOrdersChangeDisposable?.dispose()
        }
        inProgressOrdersChangeDisposable = dataInteractor.onOrderChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Other data states are ignored, and counts reload only after an update completes.
                if (it == DataState.FINISH_UPDATING) {
                    loadInProgressOrdersAmount()
                }
            }, {})
        addDisposable(inProgressOrdersChangeDisposable!!)
    }

    private fun loadInProgressOrdersAmount() {
        addDisposable(
            pendingOrderInteractor.getOrdersAmountByStatuses(getInProgressOrderStatuses().map { it.name })
                .subscribe({
                    viewState.setInProgressOrdersAmount(it)
                }, {})
        )
    }

    private fun setupTabs() {
        val inProgressOrderTabs = getInProgressOrderStatuses()
        viewState.setOrderStatusesList(inProgressOrderTabs)
        loadInProgressOrdersAmount()
    }

    /**
     * List order is tab order, so the positions passed to showInProgressOrdersList index into this
     * list. An unknown lifecycle yields no tabs.
     */
    private fun getInProgressOrderStatuses() =
        when (orderLifecycle) {
            OrderManagement.FULL.name -> listOf(
                OrderStatus.NEW,
                OrderStatus.IN_KITCHEN,
                OrderStatus.ASSEMBLING,
                OrderStatus.READY_FOR_DELIVER
            )
            OrderManagement.SIMPLIFIED.name -> listOf(
                OrderStatus.NEW, OrderStatus.IN_KITCHEN,
                OrderStatus.READY_FOR_DELIVER
            )
            OrderManagement.NONE.name -> listOf(
                OrderStatus.NEW,
                OrderStatus.READY_FOR_DELIVER
            )

            else -> emptyList()
        }

    fun onTopOrdersNavigationItemClicked(item: PendingOrdersView.TopOrdersNavigationItem) {
        when (item) {
            PendingOrdersView.TopOrdersNavigationItem.InProgress -> {
                // The tabs appear at once, but for a NONE lifecycle the check below may hide them
                // again when its result arrives.
                viewState.setInProgressOrdersTabsVisibility(true)
                handleDefaultInProgressOrdersListAndTabsVisibility()
            }
            PendingOrdersView.TopOrdersNavigationItem.PendingPayment -> {
                viewState.setInProgressOrdersTabsVisibility(false)
                viewState.showPendingPaymentOrders()
            }
            PendingOrdersView.TopOrdersNavigationItem.All -> {
                viewState.setInProgressOrdersTabsVisibility(false)
                viewState.showAllOrders()
            }
            else -> {
            }
        }
    }

    fun onInProgressOrdersClicked(position: Int) {
        viewState.showInProgressOrdersList(position)
    }
}
