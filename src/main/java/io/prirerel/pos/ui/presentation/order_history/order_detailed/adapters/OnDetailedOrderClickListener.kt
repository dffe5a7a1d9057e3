/*
 * Callback the order detail list invokes when the customer phone number row is tapped.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed.adapters

interface OnDetailedOrderClickListener {
    fun onCustomerPhoneNumberClicked()
}
