/*
 * Callbacks an order screen gives its container: paging between orders by current id, closing,
 * paid results and starting payment.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import io.prirerel.pos.ui.entities.Order

interface OrderViewParent {
    fun onPaymentViewRequested(runnableWhichStartsPaymentActivity: Runnable, order: Order)

    fun onNextClicked(currentOrderId: String)

    fun onPrevClicked(currentOrderId: String)

    fun onCloseView()

    fun onOrderPaidSuccessfully()
}
