/*
 * Shows the password step of phone-number registration and hands user actions to
 * RegistrationPasswordPresenter. initView styles the screen, starts with the sign-up button
 * blocked and attaches a watcher that re-evaluates the button on every edit. Each evaluation
 * rebinds the button's click, so a click either submits the password or reports the length limits
 * to the presenter. The presenter chooses navigation by calling one of the show methods.
 */
package io.prirerel.pos.ui.presentation.registration.phone

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesActivity
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity
import io.prirerel.pos.ui.views.RobotoBoldTextView
import kotlinx.android.synthetic.main.activity_registration_password.*
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

/**
 * Экран ввода пароля в регистрации по номеру телефона
 */
class RegistrationPasswordActivity
    : BaseActivity<RegistrationPasswordView, RegistrationPasswordPresenter>(), RegistrationPasswordView {

    // Both bounds are inclusive: 6 and 15 characters enable the button, while 5 and 16 do not.
    private val MIN_PASSWORD_LENGTH = 6
    private val MAX_PASSWORD_LEGHTH = 15

    @InjectPresenter
    lateinit var presenter: RegistrationPasswordPresenter

    private val phoneNumberTextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Если пароль не короче 6 и не длиннее 15 символов - кнопка доступна
            val passwordLength = passwordView.text.toString().length
            setButtonAvailability(passwordLength >= MIN_PASSWORD_LENGTH && passwordLength <= MAX_PASSWORD_LEGHTH)
        }

    }

    override fun getViewID(): Int = R.layout.activity_registration_password

    override fun findPresenter(): RegistrationPasswordPresenter = presenter

    override fun initView() {
        setupStyles()
        setButtonAvailability(false)

        // Removing the watcher first keeps it from being registered twice if initView runs again.
        passwordView.removeTextChangedListener(phoneNumberTextWatcher)
        passwordView.addTextChangedListener(phoneNumberTextWatcher)
        passwordView.showKeyboard()

        backArrowView.setOnSafeClickListener { onBackPressed() }
    }

    /**
     * Установка стилей контента для планшета
     */
    private fun setupStyles() {
        if (this.isTablet()) {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // Tablet content width is 30% of the screen width, so a 1600 px screen gives 480 px.
            val newTabletContentWidthPixels = (displayMetrics.widthPixels * 0.3F).toInt()

            passwordView.layoutParams.width = newTabletContentWidthPixels
            this.dividerBelowPasswordView.layoutParams.width = newTabletContentWidthPixels
            this.signUpButton.layoutParams.width = newTabletContentWidthPixels

            this.dividerAboveSignUpView.visibility = View.GONE
        }
    }

    // Back navigation goes to the presenter instead of the default behavior.
    override fun onBackPressed() = presenter.onBackPressed()

    // Each show method finishes this activity after starting the next one, so this screen does not
    // stay in the back stack.
    override fun showOnboardingScreen() {
        startActivity(Intent(this, BasicFeaturesActivity::class.java))
        finish()
    }

    override fun showWelcomeAfterRegistrationScreen() {
        startActivity(Intent(this, WelcomeAfterRegistrationActivity::class.java))
        finish()
    }

    override fun showPhoneEnteringRegistrationView() {
        startActivity(Intent(this, RegistrationActivity::class.java))
        finish()
    }

    /**
     * @param available     Доступна ли кнопка или нет
     */
    private fun setButtonAvailability(available: Boolean) {
        // The click listener is replaced on every call and captures the current flag. While the
        // button is blocked, a click sends the limits and the current length, for example (6, 15,
        // 4).
        signUpButton.setBackgroundResource(if (available) R.drawable.buttonv2_accent else R.drawable.buttonv2_blocked)

        signUpButton.setOnSafeClickListener {
            when (available) {
                true -> presenter.onSignUpClicked(passwordView.text.toString())
                false -> presenter.onPasswordLengthNotReached(MIN_PASSWORD_LENGTH, MAX_PASSWORD_LEGHTH, passwordView.text.length)
            }
        }
    }
}
