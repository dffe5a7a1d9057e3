/*
 * Drives the customer dialog: it looks up a customer by phone number or free-form id, shows the
 * result, and lets the user bind it, edit and update it, or create a new one when the lookup
 * fails. Birth date and gender are held in presenter fields rather than read back from the view,
 * so they carry over until an injection, lookup or picker replaces them. Each step tells the view
 * which follow-up action to offer (SEARCH, BIND, CREATE_AND_BIND, UPDATE_AND_BIND), and the view's
 * later clicks come back into the matching method. Network calls run as reactive streams that
 * toggle the progress dialog and are registered with addDisposable.
 */
package io.prirerel.pos.ui.presentation.customer

import com.arellomobile.mvp.InjectViewState
import com.briraren.enumerated.CustomerGender
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor
import org.koin.core.component.inject
import java.text.DateFormatSymbols
import java.util.Calendar

@InjectViewState
class CustomerPresenter : BasePresenter<CustomerView>() {

    /**
     * Source of camera availability, the stored country prefix, lookups, and create and update
     * calls.
     */
    private val customerInteractor: CustomerInteractor by inject()

    /**
     * Customer currently shown: null until injected or found, and cleared by onClearClicked or a
     * failed lookup; updateCustomer reuses its id.
     */
    private var customer: Customer? = null

    /**
     * The code compares month with Calendar.MONTH and indexes DateFormatSymbols().months with it,
     * so month is zero-based; all three fields are 0 when loaded from a customer with no birth
     * date.
     */
    private var day:Int = 0
    private var month:Int = 0
    private var year:Int = 0

    /**
     * Falls back to CustomerGender.NONE's name whenever a loaded customer has no gender.
     */
    private var gender:String = CustomerGender.NONE.name

    /**
     * The scan option is shown only when the device has a camera, and entry starts in phone-number
     * mode.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setScanPhoneNumberViewVisibility(customerInteractor.deviceHasCamera())
        viewState.setEditingMode(CustomerView.TextEditingMode.PHONE_NUMBER)
    }

    /**
     * A non-null customer is displayed with BIND offered, and its missing birth parts are stored
     * as 0; null prefills the stored country prefix and offers SEARCH.
     */
    fun onCustomerInjected(customerDto: Customer?) {
        this.customer = customerDto
        customerDto?.let {
            day = it.dayOfBirth?: 0
            month = it.monthOfBirth?: 0
            year = it.yearOfBirth?: 0
            gender = it.gender?: CustomerGender.NONE.name
            viewState.showCustomer(it)
            viewState.setFollowingAction(CustomerView.Action.BIND)
        } ?: run {
            viewState.setDefaultCountryPrefix(customerInteractor.getDefaultCountryPrefix())
            viewState.setFollowingAction(CustomerView.Action.SEARCH)
        }
    }

    /**
     * Only the customer is dropped: day, month, year and gender keep their values, later equality
     * checks return false, and an update would use id 0.
     */
    fun onClearClicked() {
        this.customer = null
        viewState.clearCustomer()
    }

    /**
     * Passes the current customer to the parent as is, even when it is null.
     */
    fun onBindClicked() {
        viewState.updateCustomerInParent(customer)
        viewState.closeView()
    }

    /**
     * Stores the prefix only when it parses as an integer above zero, so "0" or non-numeric text
     * leaves the stored value untouched.
     */
    private fun saveCountryCodeIfNeeded(code: String) {
        val prefix = if (code.isInt()) code.toInt() else 0
        if (prefix > 0) customerInteractor.setDefaultCountryPrefix(prefix)
    }

    /**
     * In phone mode, an empty result from validatePhoneNumber closes with null, and a number
     * matching the current customer binds it with no lookup. Anything else searches by country
     * code plus validated number, e.g. "49" and "1701234" give "491701234". Free-input mode does
     * the same against externalProgramId.
     */
    fun onSearchClicked(countryCode: String, phone: String, freeInput: String, mode: CustomerView.TextEditingMode) {
        if (CustomerView.TextEditingMode.PHONE_NUMBER == mode) {
            saveCountryCodeIfNeeded(countryCode)
            val validNumber = Customer.validatePhoneNumber(phone)
            if (validNumber.isEmpty()) {
                viewState.updateCustomerInParent(null)
                viewState.closeView()
            } else if (customer?.countryCode == countryCode && customer?.phoneNumber == validNumber) {
                viewState.updateCustomerInParent(customer)
                viewState.closeView()
                viewState.closeKeyboard()
                return
            } else {
                searchCustomer(countryCode + validNumber)
            }
        } else {
            if (freeInput.isEmpty()) {
                viewState.updateCustomerInParent(null)
                viewState.closeView()
            } else if (customer?.externalProgramId == freeInput) {
                viewState.updateCustomerInParent(customer)
                viewState.closeView()
            } else {
                searchCustomer(freeInput)
            }
        }
        // Every branch reaches this except the phone match, which closed the keyboard itself
        // before returning.
        viewState.closeKeyboard()
    }

    /**
     * The progress dialog stays up until the stream ends. Success replaces the stored birth and
     * gender fields and offers BIND; any error clears the customer, opens the create form and
     * shows the error message as an info toast.
     */
    private fun searchCustomer(phoneOrExternalProgramId: String) {
        viewState.setProgressDialogVisibility(true)
        val subscription = customerInteractor.getCustomerByPhoneOrExternalProgramId(phoneOrExternalProgramId)
            .doFinally { viewState.setProgressDialogVisibility(false) }
            .subscribe({ dto ->
                customer = dto
                day = dto.dayOfBirth?: 0
                month = dto.monthOfBirth?: 0
                year = dto.yearOfBirth?: 0
                gender = dto.gender?: CustomerGender.NONE.name
                viewState.showCustomer(dto)
                viewState.setFollowingAction(CustomerView.Action.BIND)
                // Has to run after the fields above are set, because it reads the stored day and
                // month.
                handleCustomersBirthday(customer?.firstName)
            }, { thr ->
                customer = null
                createCustomerHandling()
                viewState.showInfoToast(thr.message)
            })
        addDisposable(subscription)
    }

    /**
     * Greets only when the stored day and month equal today's, and the year is ignored. A stored
     * day of 0 never matches, since DAY_OF_MONTH starts at 1.
     */
    private fun handleCustomersBirthday(customerName: String?) {
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH)
        if (this.day == day  && this.month == month) { viewState.showHappyBirthdayDialog(customerName?: "") }
    }

    /**
     * Seeds a default birth date before the create form appears, so the date picker opens on a
     * sensible value.
     */
    private fun createCustomerHandling() {
        viewState.closeKeyboard()
        initCustomerDefaultBirthday()
        viewState.showCustomerCreateView()
        viewState.setFollowingAction(CustomerView.Action.CREATE_AND_BIND)
    }

    fun onCancelClicked() {
        viewState.closeKeyboard()
        viewState.closeView()
    }

    fun onScanPhoneNumberClicked() {
        viewState.requestCameraPermission()
    }

    fun onCameraPermissionReceived(permissionGranted: Boolean) {
        if (permissionGranted) viewState.showScannerView()
        else viewState.showErrorToast(customerInteractor.getProvidePermissionError())
    }

    /**
     * A null or blank scan shows an error; otherwise the raw scanned text is searched with no
     * validation and no country prefix.
     */
    fun onPhoneScanned(scannedData: String?) {
        if (scannedData.isNullOrBlank()) {
            viewState.showErrorToast(customerInteractor.getNotAValidPhoneNumberScannerError())
        } else {
            searchCustomer(scannedData)
        }
    }

    fun onEnteringModeIconClicked(currentMode: CustomerView.TextEditingMode) {
        viewState.setEditingMode(currentMode)
    }

    /**
     * Opens at the stored values, which are 0 for a loaded customer with no birth date.
     */
    fun onDateClicked() {
        viewState.openDatePickerView(this.year, this.month, this.day)
    }

    fun onGenderClicked() {
        viewState.showGenderPickedView(customerInteractor.getAvailableGenders())
    }

    /**
     * Switches to UPDATE_AND_BIND only when a customer is loaded; otherwise the current action
     * stays.
     */
    fun onGenderPicked(gender: String) {
        if (customer != null) viewState.setFollowingAction(CustomerView.Action.UPDATE_AND_BIND)
        this.gender = gender
        viewState.setGender(gender)
    }

    /**
     * Today's day and month in the year 20 years before the current one.
     */
    private fun initCustomerDefaultBirthday() {
        val calendar = Calendar.getInstance()
        this.year = calendar.get(Calendar.YEAR) - 20
        this.month = calendar.get(Calendar.MONTH)
        this.day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Month indexes DateFormatSymbols().months, so it must be 0 to 11; the label reads year, month
     * name, day.
     */
    fun onDateOfBirthPicked(year: Int, month: Int, day: Int) {
        if (customer != null) viewState.setFollowingAction(CustomerView.Action.UPDATE_AND_BIND)
        this.year = year
        this.month = month
        this.day = day
        viewState.setDate("${year} ${DateFormatSymbols().months[month]} $day")
    }

    /**
     * Gender comes from the caller but the birth date from the stored fields. When everything
     * matches the loaded customer, that customer is bound with no network call.
     */
    fun onCreateClicked(
        phoneCode:String,
        phoneNumber:String,
        firstName:String,
        lastName:String,
        gender:String,
        externalId:String?
    ) {
        if (enteredValueEqualsFoundOne(phoneCode, phoneNumber, firstName, lastName, gender, day, month, year, externalId)) {
            viewState.updateCustomerInParent(customer)
            viewState.closeView()
        } else {
            createCustomer(phoneCode, phoneNumber, firstName, lastName, gender, externalId)
        }
    }

    /**
     * On success the customer returned by the interactor goes to the parent and the dialog closes;
     * on failure an error toast is shown and the dialog stays open.
     */
    private fun createCustomer(
        phoneCode:String,
        phoneNumber:String,
        firstName:String,
        lastName:String,
        gender:String,
        externalId:String?
    ) {
        val customer = Customer(
            phoneCode,
            Customer.validatePhoneNumber(phoneNumber),
            firstName,
            lastName,
            day,
            month,
            year,
            gender
        )
        customer.externalProgramId = externalId
        viewState.setProgressDialogVisibility(true)
        val subscription = customerInteractor.createCustomer(customer)
            .doFinally { viewState.setProgressDialogVisibility(false) }
            .subscribe({ dto ->
                viewState.updateCustomerInParent(dto)
                viewState.closeView()
            }, { thr -> viewState.showErrorToast(thr.message) })
        addDisposable(subscription)
    }

    /**
     * Unlike create, gender is taken from the stored field set by onGenderPicked.
     */
    fun onUpdateClicked(
        phoneCode:String,
        phoneNumber:String,
        firstName:String,
        lastName:String,
        externalId:String?
    ) {
        if (enteredValueEqualsFoundOne(phoneCode, phoneNumber, firstName, lastName, gender, day, month, year, externalId)) {
            viewState.updateCustomerInParent(customer)
            viewState.closeView()
        } else {
            updateCustomer(phoneCode, phoneNumber, firstName, lastName, externalId)
        }
    }

    private fun updateCustomer(
        phoneCode: String,
        phoneNumber: String,
        firstName: String,
        lastName: String,
        externalId:String?
    ) {
        val customer = Customer(
            phoneCode,
            Customer.validatePhoneNumber(phoneNumber),
            firstName,
            lastName,
            day,
            month,
            year,
            gender
        )
        customer.externalProgramId = externalId
        // Keeps the loaded customer's id, or 0 when none is loaded.
        customer.id = this.customer?.id ?: 0L
        viewState.setProgressDialogVisibility(true)
        val subscription = customerInteractor.updateCustomer(customer)
            .doFinally { viewState.setProgressDialogVisibility(false) }
            .subscribe({ dto ->
                viewState.updateCustomerInParent(dto)
                viewState.closeView()
            }, { thr -> viewState.showErrorToast(thr.message) })
        addDisposable(subscription)
    }

    /**
     * Returns false when no customer is loaded. Otherwise every field must match, except that null
     * and blank external ids count as equal, e.g. null against "" passes. The phone number is
     * compared as entered, without validatePhoneNumber.
     */
    private fun enteredValueEqualsFoundOne(
        phoneCode: String,
        phoneNumber: String,
        firstName: String,
        lastName: String,
        gender: String,
        day: Int,
        month: Int,
        year: Int,
        externalId: String?
    ): Boolean {
        customer?.let {
            if (it.countryCode != phoneCode) return false
            if (it.phoneNumber != phoneNumber) return false
            if (it.firstName != firstName) return false
            if (it.lastName != lastName) return false
            if (it.gender != gender) return false
            if (it.dayOfBirth != day) return false
            if (it.monthOfBirth != month) return false
            if (it.yearOfBirth != year) return false
            if (it.externalProgramId != externalId && !
                (it.externalProgramId.isNullOrBlank() && externalId.isNullOrBlank())) return false
            return true
        } ?: let { return false }
    }

    /**
     * Any edit to the loaded customer's details offers UPDATE_AND_BIND.
     */
    fun onCurrentCustomerDataUpdated() {
        viewState.setFollowingAction(CustomerView.Action.UPDATE_AND_BIND)
    }

    /**
     * A changed phone number offers a fresh lookup instead of an update.
     */
    fun onCurrentPhoneNumberUpdated() {
        viewState.setFollowingAction(CustomerView.Action.SEARCH)
    }

}
