/*
 * Lists what the current-order screen can be told to do: show the order, its summary and title,
 * toggle buttons, overlays and progress indicators, and open its dialogs and follow-on views.
 * CurrentOrderView$$State implements every method by recording the call as a command and then
 * passing it to the views that are attached.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit

/**
 * Inherits toast, keyboard, progress-dialog and navigation calls from BaseMvpView, and the state
 * class forwards those as well.
 */
interface CurrentOrderView : BaseMvpView {

    /**
     * Overloaded with the String form below, and the state class records each overload as its own
     * command class.
     */
    fun setTitleText(title: Int)

    fun setTitleText(title: String)

    fun setupSummaryButtons(order: Order, businessType: String)

    fun showOrder(orderEdit: OrderEdit)

    fun showOrderSummary(total: String, itemsAmount: Int)

    fun notifyParentViewAboutOrderUpdate()

    fun showPaymentView()

    fun showOrdersByLegalInfoPickingView()

    fun showQuantityEnteringDialog(orderItem: OrderItemDB)

    fun showExciseDialog(orderItem: OrderItemDB)

    fun setSummaryViewVisibility(visible: Boolean)

    fun setRemoveOrderVisibility(visible: Boolean)

    fun setOrderItemsEditability(editable: Boolean)

    fun setEmptyOrderViewVisibility(visible: Boolean)

    fun showDeleteHeldOrderDialog(order: Order)

    fun setProgressbarVisibility(visible: Boolean)

    fun showOrderItemDialog()

    fun setPayButtonVisibility(visible: Boolean)

    fun setHoldButtonVisibility(visible: Boolean)

    fun showVoidOrderItemConfirmationDialog()

    fun showRemarksView(remarks: String?)

    fun setPromosAvailabilityVisibility(visible: Boolean)

    fun showPromoPickingDialog()

    fun showSetMealMergeConfirmationDialog(setMeal: ProductDB)

    /**
     * Counterpart of showSetMealMergeConfirmationDialog. The state class queues both in call order
     * and replays them in that order.
     */
    fun hideSetMealMergeConfirmationDialog()

    fun setBlockingViewVisibility(visible: Boolean)

    fun setFullscreenProgressbarVisibility(visible: Boolean)

    fun setDeleteButtonVisibility(visible: Boolean)

    fun showOrderTypeDialog()

    fun showCustomerDialog(currentCustomerDto: Customer?)

    fun showDiscountsDialog()
}
