/*
 * Callbacks by which the current-order screen tells its host about hold, pay, update and close
 * actions.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

interface CurrentOrderParentView {
    fun onOrdersByLegalInfoPickingViewRequested()
    fun onCurrentOrderHoldClicked()
    fun onCurrentOrderPayClicked()
    fun onCurrentOrderUpdated()
    fun onCloseCurrentOrderView()
}
