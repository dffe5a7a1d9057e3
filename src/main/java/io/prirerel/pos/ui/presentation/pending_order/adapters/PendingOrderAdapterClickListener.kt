/*
 * Callbacks that the pending-order adapter and its view holders raise when the user taps parts of
 * an order, such as contact, payment, delivery and item-price controls.
 */
package io.prirerel.pos.ui.presentation.pending_order.adapters

import com.briraren.enumerated.OrderDeliveryStatus
import io.prirerel.pos.data.db.entities.OrderItemDB

interface PendingOrderAdapterClickListener {

    fun onPhoneNumberClicked()

    fun onRiderClicked()

    fun onPaidLabelClicked()

    fun onPartiallyPaidClicked()

    fun onDeliveryInfoClicked()

    fun onDeliveryServiceCancelClicked()

    /**
     * The caller receives the delivery status to move to and does not work it out itself.
     */
    fun onMoveToNextDeliveryStatusClicked(followingDeliveryStatus: OrderDeliveryStatus)

    fun requestDeliveryServiceAgain()

    fun onHandleDeliveryInternallyClicked()

    fun onOrderItemPriceClicked(orderItemDB: OrderItemDB)

}
