/*
 * Callbacks for user actions on payments: selecting, adding or removing a method, adding a
 * voucher, toggling an equal split, and entering an amount.
 */
package io.prirerel.pos.ui.presentation.payment.adapters

import io.prirerel.pos.ui.entities.Payment

interface OnPaymentCredentialsUpdateListener {
    fun onPaymentMethodClicked(payment: Payment)
    fun onRemovePaymentMethodClicked(payment: Payment)
    fun onAddPaymentMethodClicked()
    fun onAddVoucherClicked()
    fun onSplitEquallyClicked()
    fun onCancelSplitClicked()
    fun onAmountEntered(payment: Payment, enteredAmount: String)
    fun onBlockingViewClicked()
}
