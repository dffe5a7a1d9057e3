/*
 * Host screen callback that receives an order uid to open.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

interface PickupParentView {
    fun onOpenOrderClicked(orderUid: String)
}
