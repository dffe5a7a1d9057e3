/*
 * Declares what a presenter can ask the pending-order screen to do: toggle parts of the screen,
 * show the order and its action buttons, and open dialogs, pickers and other screens. Calls reach
 * the screen through PendingOrderView$$State, which implements this interface and queues or drops
 * each call according to its command strategy.
 */
package io.prirerel.pos.ui.presentation.pending_order

import io.prirerel.pos.data.db.entities.OfflineUserDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.Payment
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PendingOrderView : BaseMvpView {
    /**
     * Values passed in the list given to showOptionsDialog.
     */
    enum class OptionType{
        REFUND, EDIT, PRINT_PRECHECK, LABELS_PRINTING, CREATE_SAME_ORDER
    }
    /**
     * Second argument of showCookingTimePickingView, carried unchanged with the timestamp.
     */
    enum class CookingTimeTarget{
        DELAYED_ORDER, TAKEAWAY_ORDER
    }
    /**
     * Values for the grey and accent slots of showButtons; either slot may also be null.
     */
    enum class BUTTONS{IN_KITCHEN, DECLINE, READY_FOR_ASSEMBLING, READY_FOR_DELIVERY, DELIVERED, PAY, TO_THE_TABLE, CONFIRM_DELAYED_ORDER, FAILED_HANDLED, CREATE_NEW, REFUND}

    fun setProgressbarVisibility(visible: Boolean)
    fun setOptionsViewVisibility(visible: Boolean)
    fun showOrder(
        pendingOrder: Order,
        mergedOrderItems: List<OrderItemDB>
    )

    /**
     * printButton is a plain flag, while the other two slots each take one BUTTONS value or null.
     */
    fun showButtons(
        printButton: Boolean,
        greyButton: BUTTONS?,
        accentButton: BUTTONS?
    )

    fun setEditButtonVisibility(visible: Boolean)
    fun showDecliningConfirmationWindow()
    fun showDeliveryServiceCancelationConfirmationView()
    fun showOptionsDialog(items: List<OptionType>)
    fun showRefundDialog(order: Order)
    fun showPaymentsListDialog(payments: List<Payment>)
    fun showOrderItemPriceDialog()
    fun openMap(latitude: String, longitude: String)
    fun openNewOrderView()
    fun setProgressDialogText(resId: Int)
    fun showSplitByLegalEntityConfirmation()
    fun openDraftOrder()
    fun openPayView()
    fun openOrdersByLegalInfoPickingView()
    fun openCallView(phoneNumber: String)
    fun openOrderEditingView(orderUID: String)
    fun showCookingTimePickingView(delayedForUtcTimestamp: Long, target: CookingTimeTarget)
    fun showDeliveryTimePickingView()
    fun showRiderPicker(riders: List<OfflineUserDB>)
    fun showCookingTime(cookingTime: Long)
    fun hideCookingTime()
    fun showDeliveryTime(deliveryTime: Long)
    fun hideDeliveryTime()


}
