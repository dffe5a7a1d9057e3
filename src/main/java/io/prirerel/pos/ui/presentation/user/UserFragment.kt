/*
 * Fills a user form either for editing an existing user or for creating a new one, depending on
 * whether showUser receives a user, and hands the result to the presenter when OK is clicked.
 * Role, pin and status live in fields of the fragment rather than in views. The presenter drives
 * the role picker and the pin dialog through the UserView methods, and showPickedRole and setPin
 * write the chosen values back into those fields. Text and phone inputs are read only at OK time,
 * so edits made before that take effect.
 */
package io.prirerel.pos.ui.presentation.user

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.arellomobile.mvp.presenter.InjectPresenter
import com.briraren.enumerated.UserStatus
import com.briraren.mpos.dto.admin.user.UserResponse
import com.briraren.utils.validation.PhoneNumberUtils
import com.suke.widget.SwitchButton
import io.prirerel.pos.R
import io.prirerel.pos.ui.generateDefaultUserUIDForMobile
import io.prirerel.pos.ui.getUserRoleTranslation
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_entervalue.EnterValueDialog
import io.prirerel.pos.ui.presentation.dialog_entervalue.Input
import io.prirerel.pos.ui.presentation.dialog_entervalue.OnValueEntered
import io.prirerel.pos.ui.views.PhoneView
import kotlinx.android.synthetic.main.fragment_user.*
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.OneLineRowWithEditText
import saldo.ui_utils.view_v3.with_background.OneLineRowWithText
import saldo.ui_utils.view_v3.with_background.TwoLineRowWithSwitch

class UserFragment : BaseFragment<UserView, UserPresenter>(), UserView {

    /**
     * Kept so a newer role dialog can dismiss the previous one before it is shown.
     */
    private var optionsDialog: MaterialDialog? = null

    /**
     * Kept so the pin dialog can be dismissed before a new one replaces it.
     */
    private var pinDialog: EnterValueDialog? = null

    @InjectPresenter
    lateinit var presenter: UserPresenter

    override fun findPresenter(): UserPresenter = presenter

    private var role: String? = null

    /**
     * Empty until a user's pin is shown or setPin runs. It is passed to the presenter as the
     * current value when the security key row is clicked.
     */
    private var pin: String = ""

    /**
     * Starts as ACTIVE. The blocked switch listener overwrites it with the name of BLOCKED or
     * ACTIVE.
     */
    private var status = UserStatus.ACTIVE.name

    override fun initView() {
        closeView.setOnClickListener {
            findPresenter().onCloseClicked()
        }
        blockedView.setOnCheckedChangeListener { view, isChecked ->
            status = (if (isChecked) UserStatus.BLOCKED else UserStatus.ACTIVE).name
        }
        roleView.setOnSafeClickListener {
            findPresenter().onUserRolePickClicked()
        }
        securityKeyView.setOnSafeClickListener {
            findPresenter().onSecurityKeyClicked(pin)
        }
        setupInputTypes()
    }

    private fun setupInputTypes() {
        // person-name, password and e-mail text variations
        firstNameView.setInputType(96)
        lastNameView.setInputType(96)
        passwordView.setInputType(128)
        emailView.setInputType(32)
    }

    override fun getViewID() = R.layout.fragment_user

    /**
     * A null user switches the form into creation mode. Any other value prefills it for update.
     */
    override fun showUser(user: UserResponse?) {
        user?.let {
            setupUserUpdate(user)
        } ?: run {
            setupNewUserCreating()
        }
    }

    private fun setupUserUpdate(user: UserResponse) {
        firstNameView.setValue(user.firstName)
        lastNameView.setValue(user.lastName)
        handlePhoneNumberSetupForUpdate(user)
        role = user.role
        roleView.setValue(getUserRoleTranslation(role, requireContext()))
        // A null pin is stored as an empty string, while the row still receives the raw value.
        pin = user.pin ?: ""
        securityKeyView.setValue(user.pin)
        status = user.status
        // Any status other than ACTIVE turns the switch on.
        blockedView.setCheckedSwitch(UserStatus.ACTIVE.name != user.status)
        // The password is hidden on update. Only the creation path passes password text to the
        // presenter.
        passwordView.visibility = View.GONE
        emailView.setValue(user.email)
        okView.setText(R.string.save)
        okView.setOnSafeClickListener {
            // The same user object is mutated with the form data and sent without a password.
            findPresenter().onOkClicked(fulfillUserResponseByCurrentData(user), null)
        }
    }

    /**
     * The phone row ends up hidden when the mobile is blank, when no integer country code can be
     * parsed, or when nothing remains after stripping the code.
     */
    private fun handlePhoneNumberSetupForUpdate(user: UserResponse) {
        if (user.mobile.isNullOrBlank()) {
            phoneView.visibility = View.GONE
            return
        }
        val countryCode = getCountryCode(user.mobile)
        // This counts the digits of the code, so code 44 gives 2, and that many leading characters
        // are cut from the mobile. A null code gives 0, and the whole mobile is kept.
        val countryCodeLength = countryCode?.toString()?.length ?: 0
        val phoneNumberWithoutCountryCode = if ((user.mobile?.length
                ?: 0) >= countryCodeLength
        ) user.mobile?.substring(countryCodeLength) ?: "" else ""
        // With no country code, setPhone is skipped and the row is hidden below.
        countryCode?.let {
            phoneView.setPhone(countryCode, phoneNumberWithoutCountryCode)
        }
        phoneView.visibility =
            if (phoneNumberWithoutCountryCode.isNullOrBlank() || countryCode == null) {
                View.GONE
            } else View.VISIBLE
    }

    /**
     * Returns null when the utility throws or returns something that is not an integer string.
     */
    private fun getCountryCode(mobile: String?): Int? {
        return try {
            val countryCode = PhoneNumberUtils.getCountryMobileCode(mobile)
            if (countryCode.isInt()) {
                countryCode.toInt()
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The phone row and blocked switch are hidden, so status keeps its ACTIVE default unless
     * changed elsewhere.
     */
    private fun setupNewUserCreating() {
        phoneView.visibility = View.GONE
        blockedView.visibility = View.GONE
        blockedView.setCheckedSwitch(false)
        passwordView.visibility = View.VISIBLE
        okView.setText(R.string.create)
        okView.setOnSafeClickListener {
            // The password goes as a separate argument, not inside the UserResponse.
            findPresenter().onOkClicked(
                createUserResponseByCurrentData(),
                passwordView.editText
            )
        }
    }

    /**
     * Mutates and returns the given user rather than building a new one.
     */
    private fun fulfillUserResponseByCurrentData(user: UserResponse): UserResponse {
        user.firstName = firstNameView.editText
        user.lastName = lastNameView.editText
        // A blank email is stored as null.
        user.email = if (emailView.editText.isNullOrBlank()) {
            null
        } else {
            emailView.editText
        }
        // Phone fields change only when the row is visible. A visible row with an empty local part
        // clears both mobile and countryCode, and a hidden row leaves the user's original values.
        if (phoneView.visibility == View.VISIBLE && phoneView.getPhoneNumberWithoutCountryCodePart().isEmpty()) {
            user.mobile = null
            user.countryCode = null
        } else if (phoneView.visibility == View.VISIBLE) {
            user.mobile = phoneView.getFullPhoneNumber()
            user.countryCode = phoneView.getCountryCodePart()
        }
        user.role = role
        user.pin = pin
        user.status = status
        return user
    }

    private fun createUserResponseByCurrentData(): UserResponse {
        // With no local number, countryCode becomes "EN" and the mobile is filled from
        // generateDefaultUserUIDForMobile.
        val hasPhoneNumber = !phoneView.getPhoneNumberWithoutCountryCodePart().isNullOrBlank()
        val countryCode: String = if (hasPhoneNumber) phoneView.getCountryCodePart() else "EN"
        val mobile: String =
            if (hasPhoneNumber) phoneView.getFullPhoneNumber() else generateDefaultUserUIDForMobile()
        return UserResponse.builder()
            .firstName(firstNameView.editText)
            .lastName(lastNameView.editText)
            .email(emailView.editText)
            .mobile(mobile)
            .countryCode(countryCode)
            .role(role)
            .pin(pin)
            .status(status)
            .build()
    }

    override fun showUserRolesPickedDialog(roles: List<String>) {
        optionsDialog?.dismiss()
        optionsDialog = MaterialDialog(activity as Activity).also {
            // Items are translated for display, but the raw role at the tapped index is sent to
            // the presenter.
            it.listItems(items = roles.map { role -> getUserRoleTranslation(role, requireContext()) }) { _, index, _ ->
                findPresenter().onRolePicked(roles[index])
            }
        }
        optionsDialog?.show()
    }

    override fun showPickedRole(role: String) {
        this.role = role
        roleView.setValue(getUserRoleTranslation(role, requireContext()))
    }

    /**
     * The dialog starts with the given pin. The entered text goes to the presenter, and the
     * fragment's pin field changes only through setPin.
     */
    override fun showPinEnteringDialog(pin: String) {
        pinDialog?.dismiss()
        pinDialog = EnterValueDialog(
            getString(R.string.enter_security_key),
            null,
            getString(R.string.security_key),
            pin,
            Input.Text,
            "OK",
            object : OnValueEntered {
                override fun onEnteredValue(data: String) {
                    findPresenter().onPinEntered(data)
                }
            }
        )
        // The class name serves as the fragment tag.
        pinDialog?.show(childFragmentManager, EnterValueDialog::class.java.name)
    }

    override fun setPin(pin: String) {
        this.pin = pin
        securityKeyView.setValue(pin)
    }
}
