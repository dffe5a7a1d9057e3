/*
 * Lets the customer dialog report its chosen customer, or null, upward.
 */
package io.prirerel.pos.ui.presentation.customer

import io.prirerel.pos.ui.entities.Customer

interface CustomerDialogParentView {
    fun onCustomerUpdated(customer: Customer?)
}
