/*
 * Declares what a presenter can ask the customer screen to do: show, clear or create a customer,
 * pick a date or gender, scan a phone number and switch keyboard modes. The toast, keyboard and
 * navigation calls come from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.customer

import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface CustomerView : BaseMvpView {

    fun setProgressDialogVisibility(visible: Boolean)

    fun showCustomer(customer: Customer)

    fun clearCustomer()

    /**
     * The customer may be null, and the state class forwards and stores null as it is.
     */
    fun updateCustomerInParent(customer: Customer?)

    fun showCustomerCreateView()

    fun setDefaultCountryPrefix(code: Int?)

    /**
     * Takes one of the four Action values below. The state class queues every call, so all of them
     * are replayed in order.
     */
    fun setFollowingAction(action: CustomerView.Action)

    fun requestCameraPermission()

    fun setScanPhoneNumberViewVisibility(visible: Boolean)

    fun showScannerView()

    fun openDatePickerView(year: Int, month: Int, day: Int)

    fun showGenderPickedView(genders: List<String>)

    fun setEditingMode(mode: TextEditingMode)

    fun setDate(date: String)

    fun setGender(gender: String)

    fun showHappyBirthdayDialog(customerName: String)

    /**
     * The four follow-up choices passed to setFollowingAction. Adding a value changes nothing in
     * the state class, which stores the enum as it is.
     */
    enum class Action {
        BIND, UPDATE_AND_BIND, SEARCH, CREATE_AND_BIND
    }

    /**
     * When PHONE_NUMBER - keyboard must have only numbers
     * When FREE_INPUT - keyboard must be as usually
     */
    enum class TextEditingMode {
        PHONE_NUMBER, FREE_INPUT
    }

}
