/*
 * Callbacks to the dialog's host on dismissal and on customer creation.
 */
package io.prirerel.pos.ui.presentation.customer_create

import io.prirerel.pos.ui.entities.Customer

interface CustomerCreateParenView {
    fun onDismiss()
    fun onCustomerCreated(customer: Customer)
}
