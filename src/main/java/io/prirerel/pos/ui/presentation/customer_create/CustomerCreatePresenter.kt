/*
 * Presenter for the customer creation dialog. It holds the chosen birth date and applies the
 * stored default country prefix when the view first attaches. On Add it builds a Customer, asks
 * the interactor to create it, and drives the progress dialog, the parent callback, and the close
 * or error toast through the view state.
 */
package io.prirerel.pos.ui.presentation.customer_create

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import java.text.DateFormatSymbols
import java.util.Calendar
import org.koin.core.component.inject

@InjectViewState
class CustomerCreatePresenter : BasePresenter<CustomerCreateView>() {
    private val customerInteractor: CustomerInteractor by inject()

    /**
     * The birth date defaults to today twenty years back. month is Calendar's zero-based value, so
     * 0 is January.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day : Int = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val calendar = Calendar.getInstance()
        year = (calendar.get(Calendar.YEAR) - 20)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)

        viewState.setDefaultCountryPrefix(customerInteractor.getDefaultCountryPrefix())
    }

    fun onDateClicked() {
        viewState.openDatePickerView(year, month, day)
    }

    fun onDateOfBirthPicked(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day
        // month indexes the default locale's month names, so picking 2000, 0, 15 shows "2000
        // January 15" in an English locale.
        viewState.setDate("$year ${DateFormatSymbols().months[month]} $day")
    }

    /**
     * The date fields are sent even if no date was picked, in which case the twenty-years-back
     * default is used.
     */
    fun onAddClicked(phoneCode: String, phoneNumber: String, firstName: String, lastName: String) {
        val customer = Customer(
            phoneCode,
            Customer.validatePhoneNumber(phoneNumber),
            firstName,
            lastName,
            day,
            month,
            year,
            null
        )

        viewState.setProgressDialogVisibility(true)
        // doFinally hides the progress dialog whether creation succeeds or fails, and the
        // subscription is passed to addDisposable.
        customerInteractor.createCustomer(customer)
            .doFinally {
                viewState.setProgressDialogVisibility(false)
            }
            .subscribe({
                viewState.setParentCreatedCustomer(it)
                viewState.closeView()
            }, {
                viewState.showErrorToast(it.message)
            }).let {
                addDisposable(it)
            }
    }
}
