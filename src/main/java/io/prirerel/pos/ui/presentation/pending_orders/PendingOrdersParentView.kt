/*
 * Callbacks a host implements to react to the pending-orders fragment.
 */
package io.prirerel.pos.ui.presentation.pending_orders

interface PendingOrdersParentView {
    fun onPendingOrdersPageChanged()
    fun openDetailedPendingOrderPage()
}
