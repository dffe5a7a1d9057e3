/*
 * Attaches the first customer of a successful customer-list response to a given order as its
 * picked customer, then hands back that same order instance.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.customer.CustomerDto
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function
import retrofit2.Response

internal class ReportsInteractorImplFulfillByCustomerMapperOne(private val order: Order):
    Function<Response<BaseResponse<ListResponse<CustomerDto>>>, Order> {

    override fun apply(response: Response<BaseResponse<ListResponse<CustomerDto>>>): Order {
        // A null anywhere in the body chain, or an empty item list, gives null here, so the order
        // keeps its current customer.
        val customer = response.body()?.response?.data?.items?.firstOrNull()
        if (response.isSuccessful && customer != null) {
            order.pickedCustomer = Customer(customer)
        }
        // The order passed to the constructor is changed in place, so anyone holding it sees the
        // new customer.
        return order
    }
}
