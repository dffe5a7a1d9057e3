/*
 * Lets an order view hand navigation back to its host: closing by order id, stepping to the next
 * or previous order from the current id, per-order split, summary and table swap, and opening
 * payment, edit or legal-entity views from a given fragment.
 */
package io.prirerel.pos.ui.presentation.orders.order

import androidx.fragment.app.Fragment

interface OrderViewParent {
    fun onCloseView(orderId: String)
    fun onNextClicked(currentId: String)
    fun onPrevClicked(currentId: String)
    fun onSplitOrderClicked(orderId: String)
    fun onSummaryClicked(orderId: String)
    fun onSwapTableClicked(orderId: String)
    fun onMergeOrdersClicked()
    fun showPaymentView(originalView: Fragment)
    fun showEditView(originalView: Fragment, orderId: String)
    fun showOrdersByLegalInfoView(originalView: Fragment)
}
