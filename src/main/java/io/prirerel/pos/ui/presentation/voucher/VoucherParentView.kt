/*
 * Callbacks a host implements to learn how VoucherDialog was closed.
 */
package io.prirerel.pos.ui.presentation.voucher

interface VoucherParentView {
    fun onVoucherViewClosedWithResult()
    fun onBindCustomerRequested()
}
