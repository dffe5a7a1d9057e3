/*
 * Holds the customer form and forwards every click and user edit to CustomerPresenter, which
 * answers through the CustomerView calls below. The current action decides what the main button
 * sends, and the editing mode decides whether the phone fields or the free input field is visible
 * and searched. Text the presenter pushes in goes through setText, which raises the filling flag
 * so the text watchers do not report it back as a user edit. createInstance sets the parent and
 * the starting customer, and initView hands that customer to the presenter once its listeners are
 * in place.
 */
package io.prirerel.pos.ui.presentation.customer

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tbruyelle.rxpermissions2.RxPermissions
import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.customer.CustomerView.Action
import io.prirerel.pos.ui.presentation.customer.CustomerView.TextEditingMode
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.qr_scanner.QRScannerActivity
import io.reactivex.disposables.Disposable

/**
 * Finds a customer by phone number (or loyalty id), creates or updates one, and hands the result
 * to the parent view, which binds it to the order.
 */
class CustomerDialog : BaseDialog<CustomerView, CustomerPresenter>(), CustomerView {

    /**
     * Filled by CustomerDialog$$PresentersBinder before initView uses it.
     */
    @InjectPresenter
    lateinit var presenter: CustomerPresenter

    /**
     * Receives the final customer through updateCustomerInParent; when null, that result goes
     * nowhere.
     */
    var parentView: CustomerDialogParentView? = null
    /**
     * Given to the presenter once, at the end of initView; it may be null.
     */
    var customerDto: Customer? = null
    /**
     * Changed only by setFollowingAction. It picks what onActionClicked sends, and it also gates
     * whether edits to the name and id fields are reported.
     */
    private var action = Action.SEARCH
    /**
     * Changed only by setEditingMode. The toggle click asks the presenter for the opposite mode
     * rather than switching it here.
     */
    private var editingMode = TextEditingMode.PHONE_NUMBER
    /**
     * Empty means no gender picked. It is sent with onCreateClicked only, not with
     * onUpdateClicked.
     */
    private var pickedGender = ""
    /**
     * afterTextChanged runs inside the text assignment itself, so while this is true the watchers
     * ignore changes made by setText.
     */
    private var filling = false
    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so that a second gender request dismisses the first list before showing a new one.
     */
    private var gendersDialog: MaterialDialog? = null
    /**
     * Disposed in onDestroy so a late permission answer no longer reaches the presenter.
     */
    private var cameraPermissionDisposable: Disposable? = null

    override fun getViewID(): Int = R.layout.dialog_customer

    override fun findPresenter(): CustomerPresenter = presenter

    /**
     * The listeners are attached before onCustomerInjected, so anything the presenter shows in
     * reply already goes through the guarded setText.
     */
    override fun initView() {
        val view = requireView()
        view.findViewById<View>(R.id.actionView).setOnClickListener { onActionClicked() }
        view.findViewById<View>(R.id.clearView).setOnClickListener { presenter.onClearClicked() }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { presenter.onCancelClicked() }
        view.findViewById<View>(R.id.scanPhoneNumberView).setOnClickListener { presenter.onScanPhoneNumberClicked() }
        view.findViewById<View>(R.id.dateView).setOnClickListener { presenter.onDateClicked() }
        view.findViewById<View>(R.id.genderView).setOnClickListener { presenter.onGenderClicked() }
        view.findViewById<View>(R.id.editingModeView).setOnClickListener {
            presenter.onEnteringModeIconClicked(
                if (editingMode == TextEditingMode.PHONE_NUMBER) TextEditingMode.FREE_INPUT else TextEditingMode.PHONE_NUMBER
            )
        }
        // Any change to the phone or free input fields is reported, whatever the current action.
        onUserEdit(R.id.countryCodeEditText) { presenter.onCurrentPhoneNumberUpdated() }
        onUserEdit(R.id.phoneEditText) { presenter.onCurrentPhoneNumberUpdated() }
        onUserEdit(R.id.freeInputEditText) { presenter.onCurrentPhoneNumberUpdated() }
        // Name and id edits are reported only while a found customer is shown (BIND or
        // UPDATE_AND_BIND). During SEARCH or CREATE_AND_BIND they stay silent.
        onUserEdit(R.id.firstNameEditText) { if (injectedCustomerShown()) presenter.onCurrentCustomerDataUpdated() }
        onUserEdit(R.id.lastNameEditText) { if (injectedCustomerShown()) presenter.onCurrentCustomerDataUpdated() }
        onUserEdit(R.id.externalIdEditText) { if (injectedCustomerShown()) presenter.onCurrentCustomerDataUpdated() }

        presenter.onCustomerInjected(customerDto)
    }

    private fun injectedCustomerShown() = action == Action.BIND || action == Action.UPDATE_AND_BIND

    /**
     * Wraps the callback in a TextWatcher that fires only for typing, not for text written by
     * setText.
     */
    private fun onUserEdit(id: Int, onEdit: () -> Unit) {
        requireView().findViewById<EditText>(id).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!filling) onEdit()
            }
        })
    }

    /**
     * Trimmed, so a field holding only spaces reads as "".
     */
    private fun text(id: Int): String = requireView().findViewById<EditText>(id).text.toString().trim()

    /**
     * A null value clears the field.
     */
    private fun setText(id: Int, value: String?) {
        filling = true
        requireView().findViewById<TextView>(id).text = value ?: ""
        filling = false
    }

    /**
     * Each action sends its own set of fields. SEARCH sends all three inputs plus the mode and
     * leaves the choice to the presenter, and a blank external id becomes null for update and
     * create.
     */
    private fun onActionClicked() {
        when (action) {
            Action.SEARCH -> presenter.onSearchClicked(
                text(R.id.countryCodeEditText), text(R.id.phoneEditText), text(R.id.freeInputEditText), editingMode
            )
            Action.BIND -> presenter.onBindClicked()
            Action.UPDATE_AND_BIND -> presenter.onUpdateClicked(
                text(R.id.countryCodeEditText), text(R.id.phoneEditText), text(R.id.firstNameEditText),
                text(R.id.lastNameEditText), text(R.id.externalIdEditText).ifBlank { null }
            )
            Action.CREATE_AND_BIND -> presenter.onCreateClicked(
                text(R.id.countryCodeEditText), text(R.id.phoneEditText), text(R.id.firstNameEditText),
                text(R.id.lastNameEditText), pickedGender, text(R.id.externalIdEditText).ifBlank { null }
            )
        }
    }

    /**
     * Dismisses the tracked dialog or, if the field is null, one found in childFragmentManager
     * under its tag. Then it shows a new one only when asked, so calling this with true twice
     * leaves a single dialog.
     */
    override fun setProgressDialogVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        progressDialog = null
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    /**
     * All writes go through setText, so none of them is reported back as an edit. The free input
     * field also shows the external program id.
     */
    override fun showCustomer(customer: Customer) {
        setText(R.id.countryCodeEditText, customer.countryCode)
        setText(R.id.phoneEditText, customer.phoneNumber)
        setText(R.id.freeInputEditText, customer.externalProgramId)
        setText(R.id.firstNameEditText, customer.firstName)
        setText(R.id.lastNameEditText, customer.lastName)
        setText(R.id.externalIdEditText, customer.externalProgramId)
        // The date row stays empty unless yearOfBirth is set.
        setText(R.id.dateView, if (customer.yearOfBirth != null) customer.getDateOfBirth() else null)
        pickedGender = customer.gender ?: ""
        setText(R.id.genderView, customer.gender)
        requireView().findViewById<View>(R.id.customerDataViewGroup).visibility = View.VISIBLE
    }

    /**
     * The country code is left as typed, and the main button returns to SEARCH.
     */
    override fun clearCustomer() {
        listOf(R.id.phoneEditText, R.id.freeInputEditText, R.id.firstNameEditText, R.id.lastNameEditText,
            R.id.externalIdEditText, R.id.dateView, R.id.genderView).forEach { setText(it, null) }
        pickedGender = ""
        requireView().findViewById<View>(R.id.customerDataViewGroup).visibility = View.GONE
        setFollowingAction(Action.SEARCH)
    }

    override fun updateCustomerInParent(customer: Customer?) {
        parentView?.onCustomerUpdated(customer)
    }

    /**
     * Keeps the phone number and country code the user searched with, clears the rest and leaves
     * the action unchanged.
     */
    override fun showCustomerCreateView() {
        listOf(R.id.firstNameEditText, R.id.lastNameEditText, R.id.externalIdEditText, R.id.dateView, R.id.genderView)
            .forEach { setText(it, null) }
        pickedGender = ""
        requireView().findViewById<View>(R.id.customerDataViewGroup).visibility = View.VISIBLE
    }

    /**
     * A null code empties the field.
     */
    override fun setDefaultCountryPrefix(code: Int?) {
        setText(R.id.countryCodeEditText, code?.toString())
    }

    /**
     * The when covers every Action, so a new action will not compile until it has a button label.
     */
    override fun setFollowingAction(action: Action) {
        this.action = action
        requireView().findViewById<TextView>(R.id.actionView).setText(
            when (action) {
                Action.SEARCH -> R.string.customer_search
                Action.BIND -> R.string.customer_bind
                Action.UPDATE_AND_BIND -> R.string.customer_update_and_bind
                Action.CREATE_AND_BIND -> R.string.customer_create_and_bind
            }
        )
    }

    /**
     * Without an attached activity it returns at once and the presenter gets no answer. An error
     * from the request is reported as a refusal.
     */
    override fun requestCameraPermission() {
        val activity = activity ?: return
        cameraPermissionDisposable = RxPermissions(activity)
            .request(Manifest.permission.CAMERA)
            .subscribe(presenter::onCameraPermissionReceived, { presenter.onCameraPermissionReceived(false) })
    }

    override fun setScanPhoneNumberViewVisibility(visible: Boolean) {
        requireView().findViewById<View>(R.id.scanPhoneNumberView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showScannerView() {
        // The result comes back through onActivityResult under REQUEST_CODE_SCANNER.
        startActivityForResult(Intent(activity, QRScannerActivity::class.java), REQUEST_CODE_SCANNER)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code counts. A missing intent or extra reaches
        // the presenter as null.
        if (requestCode == REQUEST_CODE_SCANNER && resultCode == Activity.RESULT_OK) {
            presenter.onPhoneScanned(data?.getStringExtra(QRScannerActivity.KEYS.CONTENT.name))
        }
    }

    /**
     * DatePickerDialog counts months from zero, both in the values given and in the values picked,
     * which are passed on unchanged.
     */
    override fun openDatePickerView(year: Int, month: Int, day: Int) {
        DatePickerDialog(requireActivity(), { _, pickedYear, pickedMonth, pickedDay ->
            presenter.onDateOfBirthPicked(pickedYear, pickedMonth, pickedDay)
        }, year, month, day).show()
    }

    /**
     * A click passes the picked label itself, not its index, to the presenter.
     */
    override fun showGenderPickedView(genders: List<String>) {
        gendersDialog?.dismiss()
        gendersDialog = MaterialDialog(requireActivity())
            .listItems(items = genders) { _, index, _ -> presenter.onGenderPicked(genders[index]) }
        gendersDialog?.show()
    }

    override fun setEditingMode(mode: TextEditingMode) {
        editingMode = mode
        val phoneMode = mode == TextEditingMode.PHONE_NUMBER
        requireView().findViewById<View>(R.id.countryCodeEditText).visibility = if (phoneMode) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.phoneEditText).visibility = if (phoneMode) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.freeInputEditText).visibility = if (phoneMode) View.GONE else View.VISIBLE
    }

    override fun setDate(date: String) {
        setText(R.id.dateView, date)
    }

    /**
     * Stored as well as shown, so a later create sends it.
     */
    override fun setGender(gender: String) {
        pickedGender = gender
        setText(R.id.genderView, gender)
    }

    /**
     * Shows a message with a single OK button; no reply goes back to the presenter.
     */
    override fun showHappyBirthdayDialog(customerName: String) {
        ConfirmationDialog.newInstance(getString(R.string.customer_happy_birthday, customerName), getString(android.R.string.ok), null, null, null)
            .show(childFragmentManager, ConfirmationDialog::class.java.name)
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraPermissionDisposable?.dispose()
    }

    companion object {
        /**
         * Tells this dialog's scanner result apart from other activity results.
         */
        private const val REQUEST_CODE_SCANNER = 1

        /**
         * Sets the fields directly on the new instance; nothing is put into fragment arguments.
         */
        fun createInstance(parentView: CustomerDialogParentView?, customer: Customer?): CustomerDialog =
            CustomerDialog().apply {
                this.parentView = parentView
                this.customerDto = customer
            }
    }
}
