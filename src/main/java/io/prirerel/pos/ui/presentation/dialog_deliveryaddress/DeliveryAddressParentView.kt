/*
 * Callback through which the delivery dialog hands back the edited info, fee and order-ahead time.
 */
package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

interface DeliveryAddressParentView {
    fun onDeliveryAddressUpdate(
        deliveryInfo: String,
        deliveryFee: String,
        orderAheadTimestamp: Long
    )
}
