/*
 * Sets the given order's picked customer from the first item of a successful customer-list
 * response and returns that same order object.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.customer.CustomerDto
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.functions.Function
import retrofit2.Response

internal class ReportsInteractorImplFulfillByCustomerMapperTwo(private val order: Order):
    Function<Response<BaseResponse<ListResponse<CustomerDto>>>, Order> {

    override fun apply(response: Response<BaseResponse<ListResponse<CustomerDto>>>): Order {
        // Only the first item is used; if the body, data or items are missing or empty, the order
        // is returned untouched.
        val customer = response.body()?.response?.data?.items?.firstOrNull()
        if (response.isSuccessful && customer != null) {
            // The order is mutated directly rather than copied.
            order.pickedCustomer = Customer(customer)
        }
        return order
    }
}
