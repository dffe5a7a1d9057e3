/*
 * Screen for asking for a password reset by phone number. It reads the country code, the local
 * number and the new password from the layout and hands them to the presenter. The presenter
 * answers through the view methods here. The presenter is injected by the MVP library and is also
 * returned from findPresenter for the base class. Moving to login or to SMS confirmation starts
 * that screen and finishes this one. Progress is shown as a dialog fragment tagged with its class
 * name.
 */
package io.prirerel.pos.ui.presentation.reset_password

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.paris.extensions.style
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.textfield.TextInputLayout

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.reset_password.sms_confirmation.SmsConfirmationActivity
import io.prirerel.pos.ui.views.PhoneView
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextInputEditText
import io.prirerel.pos.ui.views.RobotoRegularTextView

class ResetPasswordActivity : BaseActivity<ResetPasswordView, ResetPasswordPresenter>(), ResetPasswordView {

    @InjectPresenter
    lateinit var presenter: ResetPasswordPresenter

    override fun findPresenter(): ResetPasswordPresenter = presenter

    override fun getViewID(): Int = R.layout.activity_resetpassword

    /**
     * Holds the last dialog shown. After the activity is recreated it is null, so
     * setProgressbarVisibility falls back to looking the fragment up by its tag.
     */
    private var progressDialog: ProgressDialog? = null

    override fun initView() {
        findViewById<RobotoRegularTextView>(R.id.loginText).setOnClickListener {
            presenter.onLoginButtonClicked()
        }
        findViewById<RobotoBoldTextView>(R.id.resetButton).setOnClickListener {
            // The country code and the rest of the number are read as separate strings; the
            // presenter rejects the request if either one is empty.
            val countryCode = findViewById<PhoneView>(R.id.phoneNumberView).getCountryCodePart()
            val phoneNumber = findViewById<PhoneView>(R.id.phoneNumberView).getPhoneNumberWithoutCountryCodePart()
            val password = findViewById<RobotoRegularTextInputEditText>(R.id.passwordEditText).text.toString()

            presenter.onResetClicked(countryCode, phoneNumber, password)
        }

        setupStyles()
    }

    override fun setCountryCodeIso(countryCode: String) {
        findViewById<PhoneView>(R.id.phoneNumberView).setCountryCodeIso(countryCode)
    }

    /**
     * Back does not close the screen directly: the presenter routes it to openLoginView, which
     * starts login and finishes this activity.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun openLoginView() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Resolves the resource to text and delegates, so both overloads write into the same error
     * view.
     */
    override fun showError(@StringRes resId: Int) = showError(getString(resId))

    override fun showError(text: String?) {
        val tv = findViewById<RobotoMediumTextView>(R.id.errorTextView)

        tv.text = text
    }

    private fun setupStyles() {
        // Both input containers share one style, with a separate style on tablets. On tablets the
        // reset button gets a fixed width from dp350dp; on phones it fills its parent. Its height
        // is button_height either way.
        val stylRes = when (isTablet()) {
            true -> R.style.TabletLoginTextInput
            false -> R.style.LoginTextInput
        }

        findViewById<ConstraintLayout>(R.id.phoneNumberWithCountryCodeContainer).style(stylRes)
        findViewById<TextInputLayout>(R.id.passwordContainer).style(stylRes)

        with(findViewById<RobotoBoldTextView>(R.id.resetButton)) {
            layoutParams = LinearLayout.LayoutParams(
                    when (isTablet()) {
                        true -> resources.getDimensionPixelSize(R.dimen.dp350dp)
                        false -> ViewGroup.LayoutParams.MATCH_PARENT
                    }, resources.getDimensionPixelSize(R.dimen.button_height)
            )
        }
    }

    override fun openSmsConfirmationView() {
        startActivity(Intent(this, SmsConfirmationActivity::class.java))
        finish()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()

        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(supportFragmentManager, ProgressDialog::class.java.name)
        }
    }
}
