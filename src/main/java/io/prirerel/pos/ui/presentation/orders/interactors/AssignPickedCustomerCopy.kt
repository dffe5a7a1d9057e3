/*
 * Sets the held order's picked customer from the first row of a customer list and hands that order
 * to the next stage of the chain.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

internal class AssignPickedCustomerCopy(private val order: Order) : Function<List<CustomerDB>, Order> {

    override fun apply(customers: List<CustomerDB>): Order {
        // Rows after the first are ignored, and with no rows the order keeps whatever picked
        // customer it already had.
        if (customers.isNotEmpty()) {
            order.pickedCustomer = Customer(customers.first())
        }
        return order
    }

}
