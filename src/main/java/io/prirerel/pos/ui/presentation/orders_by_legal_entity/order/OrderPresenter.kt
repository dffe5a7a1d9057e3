/*
 * Drives a single-order screen: once an order is handed in, it stores it, shows its merged items
 * and formatted total, and looks up the legal entity name asynchronously to show or hide it.
 * onOrderInjected must run first, since the pay path dereferences the stored order. Pay clicks,
 * and page opening after scroll on tablets, ask the view to show payment; cancel and paid close
 * it.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractor
import io.prirerel.pos.utils.getMergedOrderItems
import org.koin.core.component.inject

@InjectViewState
class OrderPresenter : BasePresenter<OrderView>() {

    private val ordersInteractor: OrdersInteractor by inject()
    private val paymentInteractor: PaymentInteractor by inject()

    private var order: Order? = null

    fun onOrderInjected(order: Order) {
        this.order = order

        loadLegalEntityName()

        viewState.showOrderItems(order.orderItems.getMergedOrderItems())
        viewState.showOrderSummary(order.getFormattedTotal(), order.orderItemsAmount)
    }

    private fun loadLegalEntityName() {
        // An id of zero means no legal entity, so no lookup runs and the name view is left as it
        // is.
        if (order != null && order?.orderItemsLegalEntityId != 0L) {
            val disposable = paymentInteractor
                .getLegalEntity(order!!.orderItemsLegalEntityId)
                .subscribe(
                    { legalEntityDB ->
                        val legalEntityName = legalEntityDB.name

                        // A null or blank name hides the label, as does a failed lookup below.
                        if (legalEntityName.isNullOrBlank())
                            viewState.hideLegalInfoName()
                        else
                            viewState.showLegalInfoName(legalEntityName)
                    },

                    {
                        viewState.hideLegalInfoName()
                    }
                )
            addDisposable(disposable)
        }
    }

    fun onPayClicked() {
        handlePayAction()
    }

    fun onPageOpeningAfterScroll() {
        if (paymentInteractor.isTablet())
            handlePayAction()
    }

    private fun handlePayAction() {
        viewState.showPaymentView(order!!)
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onOrderPaid() {
        viewState.closeViewWithSuccessfulResult()
    }

}
