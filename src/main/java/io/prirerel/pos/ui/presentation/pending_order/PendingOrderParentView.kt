/*
 * Declares callbacks that an implementer handles for pending-order actions, such as editing by
 * UID, paying, closing or creating a new order.
 */
package io.prirerel.pos.ui.presentation.pending_order

interface PendingOrderParentView {
    fun onEditPendingOrder(orderUID: String)
    fun openDraftOrder()
    fun onPickOrderByLegalInfoForPendingOrder()
    fun onPayPendingOrder()
    fun onClosePendingOrder()
    fun onCreateNewOrderRequested()
}
