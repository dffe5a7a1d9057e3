/*
 * Shows the sign-up screen with email and password fields, a Google sign-up button, and links to
 * the terms and to login. It forwards clicks and back presses to RegistrationPresenter, which
 * answers through the RegistrationView navigation methods. initView wires the listeners and
 * styling, and a shared TextWatcher restyles the continue button as either field changes. Google
 * sign-up is a round trip: showGoogleAuthView launches the sign-in intent, onActivityResult
 * matches the request code, and handleGoogleAuthResult passes the ID token to the presenter.
 */
package io.prirerel.pos.ui.presentation.registration

import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.color

import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.main.MainActivity
import io.prirerel.pos.ui.presentation.registration.phone.RegistrationPasswordActivity
import io.prirerel.pos.ui.presentation.registration.sms_confirmation.SmsConfirmationActivity
import io.prirerel.pos.ui.views.GAuthView
import io.prirerel.pos.ui.views.RobotoBoldTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.view_v3.OneLineRowWithEditText

class RegistrationActivity : BaseActivity<RegistrationView, RegistrationPresenter>(),
        RegistrationView {

    /**
     * The presenter binder fills this in before use, and findPresenter hands it to the base class.
     */
    @InjectPresenter
    lateinit var presenter: RegistrationPresenter

    /**
     * Stays null until showGoogleAuthView builds the client, and is kept afterwards.
     */
    private var googleSignInClient: GoogleSignInClient? = null

    override fun findPresenter(): RegistrationPresenter = presenter

    /**
     * Both fields share this one instance, so removing it by reference in initView undoes an
     * earlier registration.
     */
    private val valuesTextWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Re-reads both fields on every change instead of using s, because the button state
        // depends on both. For example, a non-blank email with a password length inside MIN..MAX
        // enables it, while a blank email disables it whatever the password.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val email = findViewById<OneLineRowWithEditText>(R.id.emailView).editText ?: ""
            val password = findViewById<OneLineRowWithEditText>(R.id.passwordView).editText ?: ""
            setButtonAvailability(email.isNotBlank()
                    && password.length >= RegistrationView.MIN_PASSWORD_LENGTH
                    && password.length <= RegistrationView.MAX_PASSWORD_LENGTH)
        }
    }

    /**
     * setButtonAvailability only swaps the background. The continue click still reaches the
     * presenter with the raw field values.
     */
    override fun initView() {
        setupStyles()
        setButtonAvailability(false)

        findViewById<GAuthView>(R.id.gAuthView).findViewById<ConstraintLayout>(R.id.buttonView).setOnSafeClickListener { presenter.onGAuthClicked() }
        findViewById<GAuthView>(R.id.gAuthView).setButtonTitle(R.string.signup_with_google)
        findViewById<RobotoBoldTextView>(R.id.continueButton).setOnSafeClickListener {
            val email = findViewById<OneLineRowWithEditText>(R.id.emailView).editText ?: ""
            val password = findViewById<OneLineRowWithEditText>(R.id.passwordView).editText ?: ""
            presenter.onRegistrationClicked(email, password)
        }
        // Removing before adding keeps a repeated initView call from attaching the watcher twice
        // to the same field.
        findViewById<OneLineRowWithEditText>(R.id.emailView).removeTextWatcher(valuesTextWatcher)
        findViewById<OneLineRowWithEditText>(R.id.emailView).addTextWatcher(valuesTextWatcher)
        findViewById<OneLineRowWithEditText>(R.id.passwordView).removeTextWatcher(valuesTextWatcher)
        findViewById<OneLineRowWithEditText>(R.id.passwordView).addTextWatcher(valuesTextWatcher)

        findViewById<ImageView>(R.id.backArrowView).visibility = View.GONE

        initTermsAndConditions()
        initAlreadyHaveAnAccount()
    }

    /**
     * Builds "<base> <link>" with only the link part in the accent colour. The click listener
     * covers the whole text view, not just the coloured words.
     */
    private fun initTermsAndConditions() {
        findViewById<RobotoRegularTextView>(R.id.termsAndConditionsView).setOnClickListener { presenter.onTermsOfUsageClicked() }

        val basePart = getString(R.string.by_continuing_you_agree)
        val linkedPart = getString(R.string.terms_and_conditions)

        findViewById<RobotoRegularTextView>(R.id.termsAndConditionsView).text =
                SpannableStringBuilder()
                        .append(basePart)
                        .append(" ")
                        .color(ContextCompat.getColor(this, R.color.colorAccent)) {
                            append(linkedPart)
                        }
    }

    /**
     * Built the same way as the terms text, but a click here goes to the presenter's login
     * handler.
     */
    private fun initAlreadyHaveAnAccount() {
        findViewById<RobotoBoldTextView>(R.id.alreadyHaveAccountView).setOnClickListener { presenter.onLoginClicked() }
        val basePart = getString(R.string.registration_login_text)
        val linkedPart = getString(R.string.registration_login_link)

        findViewById<RobotoBoldTextView>(R.id.alreadyHaveAccountView).text =
                SpannableStringBuilder()
                        .append(basePart)
                        .append(" ")
                        .color(ContextCompat.getColor(this, R.color.colorAccent)) {
                            append(linkedPart)
                        }
    }

    private fun setButtonAvailability(available: Boolean) {
        findViewById<RobotoBoldTextView>(R.id.continueButton)
                .setBackgroundResource(if (available) R.drawable.buttonv2_accent else R.drawable.buttonv2_blocked)
    }

    /**
     * On tablets, narrows the root layout to 30% of the display width: a 1280 px wide display
     * gives 384 px. Phones keep the layout's own width.
     */
    private fun setupStyles() {
        if (this.isTablet()) {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val width = (displayMetrics.widthPixels * 0.3F).toInt()
            findViewById<ConstraintLayout>(R.id.baseViewGroup).run {
                layoutParams.width = width
            }
        }
    }

    override fun hideContent() {
        hideSystemUI()
    }

    override fun getViewID(): Int = R.layout.activity_registration_phone

    //  NAVIGATION

    override fun navigateToMainScreen() {
        // Finishing after the start keeps back from returning here. The new screen stays fixed
        // while this one slides down.
        startActivity(Intent(this@RegistrationActivity, MainActivity::class.java))
        finish()
        overridePendingTransition(R.anim.stay_fixed, R.anim.slide_down)
    }

    override fun navigateToSmsConfirmationScreen() {
        startActivity(Intent(this@RegistrationActivity, SmsConfirmationActivity::class.java))
        finish()
    }

    override fun navigateToLoginScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right)
    }

    /**
     * Back is handed to the presenter instead of the default finish.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Asks for an ID token for the client ID in resources, plus the email. That token is what
     * handleGoogleAuthResult later forwards.
     */
    override fun showGoogleAuthView() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.gauth_client_id))
                .requestEmail()
                .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)
        val signInIntent: Intent? = googleSignInClient?.signInIntent
        signInIntent?.let {
            // Reuses LoginActivity's request-code ordinal, which onActivityResult checks to
            // recognise the reply.
            startActivityForResult(signInIntent, LoginActivity.RequestCode.GoogleAuth.ordinal)
        }
    }


    /**
     * For other request codes, only the superclass handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LoginActivity.RequestCode.GoogleAuth.ordinal) {
            handleGoogleAuthResult(data)
        }
    }

    private fun handleGoogleAuthResult(data: Intent?) {
        try {
            // Reading result throws when the sign-in task failed, which lands in the catch and
            // shows a toast. A missing account or token is sent to the presenter as an empty
            // string.
            val account: GoogleSignInAccount? = GoogleSignIn.getSignedInAccountFromIntent(data).result
            presenter.onGoogleSignUp(account?.idToken ?: "")
        } catch (e: Exception) {
            showErrorToast(e.message ?: "error")
        }
    }

    /**
     * Like the other navigation methods, this finishes the current screen so it leaves the back
     * stack.
     */
    override fun navigateToPasswordSetupScreen() {
        startActivity(Intent(this, RegistrationPasswordActivity::class.java))
        finish()
    }
}
