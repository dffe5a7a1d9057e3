/*
 * Shows the screen where the user types a confirmation code, shows the phone number it was sent
 * to, offers a resend action and routes back presses through the presenter. Moxy injects the
 * presenter, and the activity reaches it through findPresenter. A TextWatcher on the code field
 * calls onCodeEntered when the field holds exactly CODE_LENGTH characters. The presenter answers
 * by calling the navigation, clear or confirmation-dialog methods here. Each navigation method
 * starts the next activity and then calls finish, so this screen does not stay on the back stack.
 */
package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.DisplayMetrics

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationDialog
import io.prirerel.pos.ui.presentation.dialog_confirmation.ConfirmationParentView
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesActivity
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity

import kotlinx.android.synthetic.main.activity_sms_confirmation.*

import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

class SmsConfirmationActivity : BaseActivity<SmsConfirmationView, SmsConfirmationPresenter>(), SmsConfirmationView {

    @InjectPresenter
    lateinit var presenter: SmsConfirmationPresenter
    private var confirmationDialog: ConfirmationDialog? = null

    /**
     * The watcher submits when the whole field text has this length.
     */
    private val CODE_LENGTH = 6

    override fun getViewID(): Int {
        return R.layout.activity_sms_confirmation
    }

    override fun findPresenter(): SmsConfirmationPresenter {
        return presenter
    }

    override fun initView() {
        setupStyles()
        // Removing the watcher before adding it keeps it registered only once if initView runs
        // again on the same field.
        codeEditText.removeTextChangedListener(smsCodeChangeListener)
        codeEditText.addTextChangedListener(smsCodeChangeListener)
        backArrowView.setOnSafeClickListener { onBackPressed() }
        initResendView()
        codeEditText.showKeyboard()

    }

    private fun setupStyles() {
        // On tablets the code field takes 30% of the screen width
        if (isTablet()) {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // For example, a screen 1280 px wide gives (1280 * 0.3).toInt() = 384 px; the existing
            // layout params object is changed in place.
            val width = (displayMetrics.widthPixels * 0.3F).toInt()
            codeEditText.layoutParams.width =width

        }
    }

    /**
     * The resend label is the prompt text, a space, then the second string in bold and the accent
     * color; a click on any part of the view asks the presenter to resend.
     */
    private fun initResendView() {
        resendView.setOnSafeClickListener { presenter.onResendConfirmationCodeClicked() }
        val text1 = getString(R.string.have_not_received_the_code)
        val text2 = getString(R.string.send_the_new_code)
        resendView.text = SpannableStringBuilder()
                .append(text1).append(" ")
                .color(ContextCompat.getColor(this, R.color.colorAccent)) {
                    bold { append(text2) }
                }
    }

    override fun navigateToRegistrationScreen() {
        val intent = Intent(this, RegistrationActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun navigateToOnboardingScreen() {
        val intent = Intent(this, BasicFeaturesActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun navigateToWelcomeAfterRegistration() {
        val intent = Intent(this, WelcomeAfterRegistrationActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Back does not close the screen here; the presenter decides what follows, and this class
     * finishes only in its navigation methods.
     */
    override fun onBackPressed() {
        findPresenter().onBackPressed()
    }

    private val smsCodeChangeListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The field is read directly instead of s. Any change that leaves exactly six
            // characters submits, for example typing the sixth digit or replacing one digit of a
            // full code. Five or seven characters do nothing.
            val code = codeEditText.text?.toString() ?: ""
            if (CODE_LENGTH == code.length) {
                findPresenter().onCodeEntered(code)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    override fun showRegistrationView() {
        val intent = Intent(this, RegistrationActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showBackConfirmation() {
        // Dismissing any dialog still referenced first stops repeated back presses from stacking
        // dialogs.
        confirmationDialog?.dismiss()
        val text = getString(R.string.do_yout_want_tostop_signup_process)
        // newInstance returns a nullable dialog, and show is called only when it is non-null. The
        // yes button maps to onBackConfirmationClicked and the no button to
        // onBackConfirmationUnconfirmedClicked.
        confirmationDialog = ConfirmationDialog.newInstance(
                text,
                getString(R.string.yes),
                getString(R.string.no),
                null,
                object :
                        ConfirmationParentView {
                    override fun onConfirmAction() {
                        findPresenter().onBackConfirmationClicked()
                    }

                    override fun onCancelAction() {
                        findPresenter().onBackConfirmationUnconfirmedClicked()
                    }
                },
        )?.also { dialog -> dialog.show(supportFragmentManager, ConfirmationDialog::class.java.name) }
    }


    override fun clearSmsView() {
        // Setting empty text fires the watcher with length 0, so clearing never submits a code.
        codeEditText.setText("")
    }

    override fun showPhoneNumber(phoneNumber: String) {
        val text = getString(R.string.we_have_send_it_to)
        // The subtitle is the localized prefix, one space, then the number exactly as the
        // presenter passed it.
        subtitleView.text = "$text $phoneNumber"
    }
}
