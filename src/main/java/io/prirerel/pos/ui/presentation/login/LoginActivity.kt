/*
 * Runs the login screen: it reads email or phone plus password from the views, passes them to
 * LoginPresenter, and carries out the navigation and view changes the presenter asks for through
 * the LoginView callbacks. Two fields carry state between calls: loginType, which goes to the
 * presenter on every login and switch, and pickedMerchant, which the merchant picker sets and the
 * next button submits. Google sign-in starts an intent under a request code, and the result
 * returns through onActivityResult to the presenter as an ID token. The update dialog gets this
 * activity as its parent, so its cancel button re-sends the current credentials.
 */
package io.prirerel.pos.ui.presentation.login

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.color
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.briraren.mpos.dto.user.UserPermissionResponse
import com.briraren.utils.validation.PhoneNumberUtils
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.login.adapters.MerchantsAdapter
import io.prirerel.pos.ui.presentation.login.adapters.OnMerchantPickListener
import io.prirerel.pos.ui.presentation.login.entities.LoginType
import io.prirerel.pos.ui.presentation.login.entities.Merchant
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesActivity
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordActivity
import io.prirerel.pos.ui.presentation.update.UpdateDialog
import io.prirerel.pos.ui.presentation.update.UpdateParentView
import io.prirerel.pos.ui.presentation_tablet.main.MainActivity
import kotlinx.android.synthetic.main.activity_login_v3.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class LoginActivity : BaseActivity<LoginView, LoginPresenter>(), LoginView, UpdateParentView, OnMerchantPickListener {
    /**
     * Request codes are the enum ordinals, so GoogleAuth is 0; onActivityResult matches on the
     * same ordinal.
     */
    enum class RequestCode {
        GoogleAuth
    }

    private var googleSignInClient: GoogleSignInClient? = null
    private var merchantsAdapter: MerchantsAdapter? = null
    /**
     * Stays null until showMerchantPicker or onMerchantPicked sets it, and the next button sends
     * it as it is, so the presenter can receive null.
     */
    private var pickedMerchant: Long? = null

    @InjectPresenter
    lateinit var presenter: LoginPresenter

    private var updateDialog: UpdateDialog? = null

    override fun getViewID() = R.layout.activity_login_v3

    override fun findPresenter() = presenter

    /**
     * Starts as Email and changes only in setLoginType, which keeps the visible input field and
     * the value passed to the presenter in step.
     */
    private var loginType: LoginType = LoginType.Email

    override fun initView() {
        setupStyles()
        setupSignUpButton()
        setupMerchantPickerView()
        forgotPasswordView.setOnSafeClickListener { presenter.onForgotPasswordClicked() }
        loginView.setOnSafeClickListener { login() }
        // The clickable part of the Google button is the inner buttonView of the gAuthView layout,
        // not gAuthView itself.
        gAuthView.findViewById<ConstraintLayout>(R.id.buttonView).setOnSafeClickListener { findPresenter().onGAuthClicked() }

        // Passes the current type, not the target one; the screen changes only when setLoginType
        // is called back.
        switchLoginTypeView.setOnClickListener {
            findPresenter().onSwitchLoginTypeClicked(loginType)
        }
        backArrowView.setOnSafeClickListener { onBackPressed() }
        backArrowView.visibility = if (isTablet) View.GONE else View.VISIBLE
        // Pressing Done on the password field runs the same login path as the login button.
        val editActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    login()
                }
            }
            // Returning false lets the keyboard's default Done handling still run after login() is
            // called.
            false
        }
        passwordView.setOnEditorActionListener(editActionListener)
    }

    private fun setupStyles() {
        if (isTablet) {
            val metrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(metrics)
            // On tablets the form panel is 30% of the screen width; on a 1920 px wide display that
            // is 576 px.
            val width = (metrics.widthPixels * 0.3f).toInt()
            baseViewGroup.layoutParams.width = width
        }
    }

    override fun setLoginType(loginType: LoginType) {
        this.loginType = loginType
        when (loginType) {
            LoginType.Phone -> {
                emailView.visibility = View.GONE
                phoneNumberView.visibility = View.VISIBLE
                // The switch label always names the other login type, the one a tap would move to.
                switchLoginTypeView.setText(R.string.login_with_email)
            }
            LoginType.Email -> {
                emailView.visibility = View.VISIBLE
                phoneNumberView.visibility = View.GONE
                switchLoginTypeView.setText(R.string.login_with_phone)
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so the activity closes on back only if the presenter decides to
        // navigate or close.
        findPresenter().onBackPressed()
    }

    override fun navigateToBasicFeaturesBeforeRegisterScreen() {
        startActivity(Intent(this, BasicFeaturesActivity::class.java))
        closeView()
    }

    private fun setupMerchantPickerView() {
        merchantsAdapter = MerchantsAdapter(this)
        merchantsRecyclerView.adapter = merchantsAdapter
        merchantsRecyclerView.layoutManager = LinearLayoutManager(this)
        nextView.setOnSafeClickListener {
            // If no merchant has been picked, this submits null.
            presenter.onMerchantPicked(pickedMerchant)
        }
    }

    private fun login() {
        // A null field is sent as an empty string; the phone is read whatever the type is, and the
        // presenter gets loginType to choose between email and phone.
        val email = emailView.editText ?: ""
        val phone = phoneNumberView.getFullPhoneNumber()
        val password = passwordView.editText ?: ""
        presenter.onLoginClicked(email, phone, password, loginType)
    }

    override fun showGoogleAuthView() {
        // Asks for an ID token for the client id held in resources, plus the email, so the account
        // returned in handleGoogleAuthResult carries an idToken.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.gauth_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        googleSignInClient?.signInIntent?.let {
            // The client is kept in a field, and the result comes back to onActivityResult under
            // the GoogleAuth ordinal.
            startActivityForResult(it, RequestCode.GoogleAuth.ordinal)
        }
    }

    private fun setupSignUpButton() {
        signupView.setOnSafeClickListener { presenter.onRegisterClicked() }
        val signUpText = getString(R.string.login_reg_text)
        val regText = getString(R.string.login_reg_link)

        // Builds "signUpText regText" with a single space between them, and only the link part is
        // coloured with colorAccent.
        signupView.setText(SpannableStringBuilder()
                .append(signUpText)
                .append(" ")
                .color(resources.getColor(R.color.colorAccent)) {
                    append(regText)
                })
    }

    override fun openMainView() {
        // Tablets open the imported tablet MainActivity; phones open the phone MainActivity, named
        // by its full package.
        if (isTablet)
            startActivity(Intent(this, MainActivity::class.java))
        else
            startActivity(Intent(this, io.prirerel.pos.ui.presentation.main.MainActivity::class.java))
        // Finishing removes the login screen from the back stack after a successful login.
        finish()
    }

    override fun showUpdateView() {
        // Any earlier dialog is dismissed first, so at most one update dialog is held and shown.
        updateDialog?.dismiss()
        updateDialog = UpdateDialog()
        updateDialog?.let {
            // Setting parentView is how the dialog's cancel button reaches onCancelClicked.
            it.parentView = this
            it.show(supportFragmentManager, UpdateDialog::class.java.name)
        }
    }

    override fun onCancelClicked() {
        updateDialog?.dismiss()
        val email = emailView.editText ?: ""
        val phone = phoneNumberView.getFullPhoneNumber()
        val password = passwordView.editText ?: ""
        // Re-reads the fields the same way login() does, so the presenter can carry on with the
        // login after the update is declined.
        presenter.onUpdateCancelationClicked(email, phone, password, loginType)
    }

    override fun navigateToRegisterScreen() {
        startActivity(Intent(this, RegistrationActivity::class.java))
        finish()
        // The slide animation is applied after finish(), for the move to registration.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so a cancelled sign-in also goes to handleGoogleAuthResult.
        if (requestCode == RequestCode.GoogleAuth.ordinal)
            handleGoogleAuthResult(data)
    }

    private fun handleGoogleAuthResult(data: Intent?) {
        try {
            // Reading result from a failed sign-in task throws, and the catch below shows the
            // message as an error toast.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).result
            // A missing account or token is sent as an empty string.
            findPresenter().onGoogleLoggedIn(account?.idToken ?: "")
        } catch (e: Exception) {
            showErrorToast(e.message ?: "error")
        }
    }

    override fun hideContent() {
        hideSystemUI()
    }

    override fun showMerchantPicker(userPermissions: List<UserPermissionResponse>, pickedItemId: Long?) {
        // The id is both highlighted in the adapter and stored for the next button.
        pickedMerchant = pickedItemId
        merchantsPickerContainer.visibility = View.VISIBLE
        merchantsAdapter?.setMerchants(userPermissions.map { Merchant(it) }, pickedItemId)
    }

    override fun hideMerchantsPicker() {
        // The adapter list is cleared before the container is hidden.
        merchantsAdapter?.setMerchants(null)
        merchantsPickerContainer.visibility = View.GONE
    }

    /**
     * Adapter callback that keeps the stored id and the highlighted row in step.
     */
    override fun onMerchantPicked(merchantId: Long) {
        pickedMerchant = merchantId
        merchantsAdapter?.setPickedMerchant(merchantId)
    }

    override fun setUsername(username: String, defaultCountryCode: String) {
        try {
            // Picks the mode from the saved username: blank means Email with the default country
            // code, digits only means Phone, and anything else means Email with the username
            // filled in.
            if (username.isBlank()) {
                setLoginType(LoginType.Email)
                phoneNumberView.setCountryCodeIso(defaultCountryCode)
            } else if (TextUtils.isDigitsOnly(username)) {
                // The detected country code prefix is cut off, and the rest becomes the local
                // number; if the prefix is "44", a username of "44" plus N digits gives code 44
                // and those N digits.
                val countryCode = PhoneNumberUtils.getCountryMobileCode(username)
                // If no country code is detected, nothing changes and the current type and fields
                // stay.
                if (!countryCode.isBlank()) {
                    setLoginType(LoginType.Phone)
                    phoneNumberView.setPhone(countryCode.toInt(), username.substring(countryCode.length))
                }
            } else {
                setLoginType(LoginType.Email)
                emailView.setValue(username)
            }
        } catch (e: Exception) {}
    }

    override fun showResetPasswordView() {
        startActivity(Intent(this, ResetPasswordActivity::class.java))
        finish()
    }

    override fun setMobileCountryCode(isoCode: String) {
        try {
            // An invalid ISO code is ignored and the current country code stays.
            phoneNumberView.setCountryCodeIso(isoCode)
        } catch (e: Exception) {}
    }
}
