/*
 * Sets the first customer from a query result as the picked customer of an order held from
 * construction, then returns that same instance. The order is changed in place, not copied.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order

class FulfillByCustomerMapper(order: Order): io.reactivex.functions.Function<List<CustomerDB>, Order> {
    private val order: Order

    init {
        this.order = order
    }

    override fun apply(customers: List<CustomerDB>): Order {
        // With an empty list, the order passes through with its pickedCustomer left as it was.
        if (customers.isNotEmpty()) {
            order.pickedCustomer = Customer(customers[0])
        }

        return order
    }
}
