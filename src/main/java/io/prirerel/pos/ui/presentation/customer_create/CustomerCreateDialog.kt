/*
 * Dialog for entering a new customer's phone number, name and birth date, driven by
 * CustomerCreatePresenter under Moxy MVP. initView forwards clicks to the presenter, and the
 * presenter calls back through CustomerCreateView to open the date picker, show progress and pass
 * the created customer to parentView. A text watcher keeps the phone field starting with the
 * country code, and getPhoneNumberText strips that code again before the digits reach the
 * presenter.
 */
package io.prirerel.pos.ui.presentation.customer_create

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import kotlinx.android.synthetic.main.dialog_customercreate.*

class CustomerCreateDialog : BaseDialog<CustomerCreateView, CustomerCreatePresenter>(),
    CustomerCreateView {
    @InjectPresenter
    lateinit var presenter: CustomerCreatePresenter
    override fun findPresenter(): CustomerCreatePresenter = presenter

    // Set by the host before showing. It receives dismissal and the created customer, and both
    // calls are skipped while it is null.
    var parentView: CustomerCreateParenView? = null
    private var datePickerDialog: DatePickerDialog? = null
    private var progressDialog: ProgressDialog? = null

    override fun initView() {
        injectExternalValues()

        addView.setOnClickListener {
            presenter.onAddClicked(
                countryCodePicker.selectedCountryCode.toString(), getPhoneNumberText(),
                firstName.text.toString(), lastName.text.toString()
            )
        }
        dateOfBirthContainer.setOnClickListener { presenter.onDateClicked() }
        dateOfBirth.setOnClickListener { presenter.onDateClicked() }

        cancelView.setOnClickListener { dismiss() }

        // Removing before adding keeps only one watcher attached if initView runs again.
        phoneNumber.removeTextChangedListener(phoneNumberTextWatcher)
        phoneNumber.addTextChangedListener(phoneNumberTextWatcher)
        countryCodePicker.setOnCountryChangeListener {
            // The digits are read before countryCode changes, because getPhoneNumberText strips
            // the old prefix length. For example, 380501234567 with 380 gives 501234567, and
            // picking 48 rewrites the field to 48501234567.
            val digits = getPhoneNumberText()
            countryCode = countryCodePicker.selectedCountryCodeAsInt
            phoneNumber.setText(countryCode.toString() + digits)
        }
    }

    private fun injectExternalValues() {
        injectedPhoneNumber?.let {
            phoneNumber.setText(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentView?.onDismiss()
    }

    override fun getViewID(): Int = R.layout.dialog_customercreate

    override fun openDatePickerView(year: Int, month: Int, day: Int) {
        // Any earlier picker is dismissed first so only one is on screen.
        datePickerDialog?.dismiss()
        datePickerDialog = DatePickerDialog(activity as Context, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            presenter.onDateOfBirthPicked(year, month, dayOfMonth)
            datePickerDialog?.dismiss()
        }, year, month, day)
        datePickerDialog?.show()
    }

    override fun setDate(date: String) {
        dateOfBirth.setText(date)
    }

    var injectedPhoneNumber: String? = null

    private var countryCode: Int = 380

    // Keeps the phone number field prefixed with the selected country code
    private val phoneNumberTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // If an edit broke the prefix, the field is reset to the bare prefix with the cursor
            // at the end. That setText calls this method again, but the text now matches, so it
            // stops.
            if (!phoneNumber.text.toString().startsWith(countryCode.toString())) {
                phoneNumber.setText(countryCode.toString())
                phoneNumber.setSelection(phoneNumber.text?.length ?: 0)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }

    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()

        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun setParentCreatedCustomer(customer: Customer) {
        parentView?.onCustomerCreated(customer)
    }

    override fun setDefaultCountryPrefix(code: Int?) {
        if (code != null) {
            countryCode = code
            countryCodePicker.setCountryForPhoneCode(code)
            phoneNumber.setText(code.toString())
        } else {
            countryCodePicker.setCountryForPhoneCode(countryCode)
        }
    }

    // Drops as many leading characters as the prefix has digits without checking them, relying on
    // the watcher to keep the prefix in place.
    private fun getPhoneNumberText() =
        phoneNumber.text.toString()
            .drop(countryCode.toString().count())
}
