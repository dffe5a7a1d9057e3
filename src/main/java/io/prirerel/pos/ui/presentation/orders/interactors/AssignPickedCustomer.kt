/*
 * Maps a customer query result onto the held order by making the first customer returned its
 * picked customer.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function

internal class AssignPickedCustomer(private val order: Order) : Function<List<CustomerDB>, Order> {

    override fun apply(customers: List<CustomerDB>): Order {
        // An empty list leaves pickedCustomer unchanged; the same order object is returned, not a
        // new one.
        if (customers.isNotEmpty()) {
            order.pickedCustomer = Customer(customers.first())
        }
        return order
    }

}
