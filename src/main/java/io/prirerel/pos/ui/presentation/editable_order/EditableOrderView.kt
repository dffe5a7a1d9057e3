/*
 * Defines the calls a presenter can make on the editable order screen: showing order data and
 * summary, toggling buttons and progress indicators, opening dialogs and other views, and closing
 * with a specific result. The generated state class implements every method to queue and forward
 * it.
 */
package io.prirerel.pos.ui.presentation.editable_order

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.order_edit.entities.OrderEdit

interface EditableOrderView : BaseMvpView {

    fun showOrder(orderEdit: OrderEdit)
    fun showOrderSummary(total: String, itemsAmount: Int)
    fun setOrderTotalVisibilityOnTheSummary(visible: Boolean)
    fun setPayButtonVisibility(visible: Boolean)
    fun setHoldButtonVisibility(visible: Boolean)
    fun setDeleteButtonVisibility(visible: Boolean)
    fun setProgressbarVisibility(visible: Boolean)
    fun setProgressDialogVisibility(visible: Boolean)
    fun setPaymentProcessingDialogVisibility(visible: Boolean)
    fun setPromosAvailabilityVisibility(visible: Boolean)
    fun setBlockViewVisibility(visible: Boolean)
    /**
     * The null default lets callers omit businessType; implementations inherit this default and
     * cannot redeclare it.
     */
    fun setButtonsSetVisibility(set: SummaryButtonsSet, businessType: String? = null)
    fun showOrderTypeDialog()
    fun showCustomerDialog(currentCustomerDto: Customer?)
    fun showDiscountsDialog()
    fun showRemarksView(remarks: String?)
    fun showPromoPickingDialog()
    fun showPinDialog(order: Order)
    fun showPaymentSuccessfulDialog()
    fun showPaymentFailedDialog()
    fun showOrderSuccessfullyCreatedDialog()
    fun showOrderItemDialog()
    fun showQuantityEnteringDialog(orderItem: OrderItemDB)
    fun showVoidOrderItemConfirmationDialog()
    fun showExciseDialog(orderItem: OrderItemDB)
    fun showPaymentView()
    fun showOrdersByLegalInfoView()
    /**
     * Each close method signals a different outcome to the caller of the screen, and all of them
     * are replayed to a later view if issued while detached.
     */
    fun closeViewWithSuccessResult()
    fun closeViewWithPartiallyPaidByLegalInfoResult()
    fun closeViewWithHoldResult()
    fun closeViewWithDeleteResult()
    fun closeWithUpdatedResult()
    fun showTablePickView()

    // region Nested type: SummaryButtonsSet
    enum class SummaryButtonsSet { SAVE, PAY }
    // endregion Nested type: SummaryButtonsSet
}
