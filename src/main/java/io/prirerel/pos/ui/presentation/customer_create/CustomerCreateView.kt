/*
 * Screen contract for customer creation, covering the date text, progress dialog, created
 * customer, date picker opening and default country prefix.
 */
package io.prirerel.pos.ui.presentation.customer_create

import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CustomerCreateView : BaseMvpView {
    fun setDate(date: String)
    fun setProgressDialogVisibility(visible: Boolean)
    fun setParentCreatedCustomer(customer: Customer)

    fun openDatePickerView(year: Int, month: Int, day: Int)

    fun setDefaultCountryPrefix(code: Int?)
}
