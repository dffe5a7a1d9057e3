/*
 * Splits a base order into separate orders by legal info before payment, shows them, and hands the
 * chosen one to payment. On first attach it gets the base order from one interactor; if there is
 * none, the view closes, otherwise the payment interactor splits it and the result replaces the
 * shared orders list. Prev and next step through that list by uid. Payment first sets the order in
 * the payment interactor and then asks the view to open payment. After each paid order the base
 * order is fetched again until none remains.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors.OrdersByLegalInfoInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import java.util.LinkedList
import org.koin.core.component.inject

@InjectViewState
class OrdersByLegalInfoPresenter : BasePresenter<OrdersByLegalInfoView>() {

    /**
     * Set by loadData and read by openPaymentView, either as the order to pay or as the order the
     * paid one came from.
     */
    private var baseOrder: Order? = null

    private val ordersByLegalInfoInteractor: OrdersByLegalInfoInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()

    private val orders: LinkedList<Order> = LinkedList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
        viewState.showInfoToast(ordersByLegalInfoInteractor.orderHaveToBeSplittedDueToDifferentLegalInfoIdsResourceId)
    }

    private fun loadData() {
        val baseOrderToBeSplitByLegalInfo = ordersByLegalInfoInteractor.getBaseOrderToBeSplitByLegalInfo()
        // nothing left to split: close the view
        if (baseOrderToBeSplitByLegalInfo == null) {
            viewState.closeView()
            return
        }

        baseOrder = baseOrderToBeSplitByLegalInfo

        addDisposable(
            paymentInteractor.splitOrderByLegalInfoBeforePaymentProcess(baseOrderToBeSplitByLegalInfo).subscribe(
                {
                    orders.clear()
                    orders.addAll(it)
                    viewState.showOrders(orders)
                    // On a tablet the first split order goes straight to payment, with no runnable
                    // for the view.
                    if (orders.isNotEmpty() && paymentInteractor.isTablet()) {
                        openPaymentView(null, orders.first)
                    }
                },
                {
                    viewState.showErrorToast(it.message)
                }
            )
        )
    }

    fun onPrevOrderClicked(currentId: String?) {
        if (orders.size > 1) {
            val index = orders.indexOfFirst {
                it.uid?.equals(currentId) == true
            }

            // The first order wraps to the last, so with 3 orders index 0 gives 2. An index of -1,
            // from no uid match, changes nothing.
            if (index == 0) {
                viewState.setCurrentOrder(orders.size - 1)
                return
            }
            if (0 < index) {
                viewState.setCurrentOrder(index - 1)
                return
            }

        }
    }

    fun onNextClicked(currentId: String?) {
        if (orders.size > 1) {
            val index = orders.indexOfFirst {
                it.uid?.equals(currentId) == true
            }

            // The last order wraps to 0. An index of -1 never equals size - 1 here, because size
            // is at least 2, so the next check skips it.
            if (index == orders.size - 1) {
                viewState.setCurrentOrder(0)
                return
            }
            if (0 <= index) {
                viewState.setCurrentOrder(index + 1)
                return
            }

        }
    }


    fun onCloseRequested() {
        viewState.closeViewWithSuccessfulResult()
    }

    fun onPaymentViewRequested(
        runnableWhichStartsPaymentActivity: Runnable, order: Order
    ) {
        openPaymentView(runnableWhichStartsPaymentActivity, order)
    }

    private fun openPaymentView(
        runnableWhichStartsPaymentActivity: Runnable?,
        order: Order
    ) {
        // With two or more split orders, the given order is paid and the base order is passed as
        // its origin. With one or none, the base order itself is paid with no origin.
        val currentOrder = if (orders.size > 1) order else {
            baseOrder
        }
        val hasOriginatedOrder = if (orders.size > 1) baseOrder else null
        addDisposable(
            paymentInteractor.setOrder(currentOrder!!, hasOriginatedOrder)
                .subscribe(
                    {
                        viewState.openPaymentView(runnableWhichStartsPaymentActivity)
                    },
                    {
                        viewState.showErrorToast(it.message)
                    }
                )
        )
    }

    fun onOrderPaidSuccessfully() {
        // The interactor is asked again after each payment, so the split reloads while a base
        // order is still pending.
        if (ordersByLegalInfoInteractor.getBaseOrderToBeSplitByLegalInfo() != null)
            loadData()
        else viewState.closeViewWithSuccessfulResult()

    }

    fun onBackPressed() {
        viewState.closeViewWithSuccessfulResult()
    }
}
