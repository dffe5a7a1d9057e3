/*
 * Receives the detail screen's close result instead of the fragment finishing its activity.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

interface OrderDetailedParentView {
    fun onCloseDetailedOrderWithResult(result: Boolean)
}
