/*
 * Declares the order-detail operations a caller drives on this screen, which
 * OrderDetailedView$$State records and forwards. The toast, close, support and browser calls that
 * the state class also forwards come from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseMvpView

import java.util.HashMap

interface OrderDetailedView : BaseMvpView {

    /**
     * table defaults to null, so it can be left out. The state class's override inherits that
     * default.
     */
    fun showOrder(order: Order, mergedItems: List<OrderItemDB>, table: TableDB? = null)

    fun showRefundOrderDialog(order: Order)

    fun showVoidOrderDialog(order: Order)

    /**
     * data defaults to null, so callers may pass only result.
     */
    fun closeViewWithResult(result: Boolean, data: HashMap<String, String>? = null)

    fun setProgressbarVisibility(visible: Boolean)

    fun openCallView(phoneNumber: String)

    fun setRefundButtonVisibility(visible: Boolean)

    fun setVoidButtonVisibility(visible: Boolean)

    fun showOptionsDialog()

    fun showPaymentMethodDialog()

    fun showTipsAmountDialog(pickedPaymentMethod: String)

    fun openDraftOrder()
}
