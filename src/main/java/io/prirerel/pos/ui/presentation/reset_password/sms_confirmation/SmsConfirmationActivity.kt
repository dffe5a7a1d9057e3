/*
 * Screen where the user types the SMS code that completes a password reset. It forwards every user
 * action to SmsConfirmationPresenter, and the presenter calls back through SmsConfirmationView to
 * show progress, errors or the next screen. A code is submitted once the input holds exactly
 * CODE_LENGTH characters. Leaving the screen always starts another activity and finishes this one,
 * for both the login and the phone-entry screens.
 */
package io.prirerel.pos.ui.presentation.reset_password.sms_confirmation

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.reset_password.ResetPasswordActivity

import kotlinx.android.synthetic.main.activity_sms_confirmation.*

import saldo.ui_utils.extensions.setOnSafeClickListener

class SmsConfirmationActivity : BaseActivity<SmsConfirmationView, SmsConfirmationPresenter>(),
    SmsConfirmationView {

    /**
     * Exact number of characters that triggers submission; input of any other length is never
     * sent.
     */
    private val CODE_LENGTH = 6
    private var progressDialog: ProgressDialog? = null

    @InjectPresenter
    lateinit var presenter: SmsConfirmationPresenter

    override fun getViewID(): Int = R.layout.activity_sms_confirmation

    override fun initView() {
        // Removing the watcher before adding it keeps only one registered if initView runs again,
        // so one keystroke cannot submit the code twice.
        codeEditText.removeTextChangedListener(smsCodeChangeListener)
        codeEditText.addTextChangedListener(smsCodeChangeListener)
        backArrowView.setOnSafeClickListener { onBackPressed() }
        initResendView()
    }

    private fun initResendView() {
        resendView.setOnClickListener { presenter.onResendConfirmationCodeClicked() }
        val simpleTaskStringTitle = getString(R.string.have_not_received_the_code)
        val simpleTaskString = getString(R.string.send_the_new_code)

        // The title plus a space comes first, so the styled part starts right after it: with a
        // 10-character title the spans begin at index 11 and run to the end.
        val builder = SpannableStringBuilder().append(simpleTaskStringTitle).append(" ")

        // Only the appended "send the new code" part is colored and bold
        val colorAccent = ContextCompat.getColor(this, R.color.colorAccent)
        val colorStart = builder.length
        val boldStart = builder.length
        builder.append(simpleTaskString)
        builder.setSpan(
            StyleSpan(Typeface.BOLD),
            boldStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(colorAccent),
            colorStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        resendView.text = builder
    }

    override fun findPresenter(): SmsConfirmationPresenter = presenter

    override fun showPhoneNumberEnteringView() {
        val intent = Intent(this, ResetPasswordActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Does not call super; the presenter sends the user back to phone-number entry, and that
     * screen switch finishes this activity.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: supportFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(
                supportFragmentManager,
                ProgressDialog::class.java.name
            )
        }
    }

    override fun showLoginActivity() {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    private val smsCodeChangeListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reads the field itself instead of s. Submission fires on each change that leaves
            // exactly 6 characters, so deleting a digit and retyping it sends the code again.
            val text = codeEditText.text?.toString() ?: ""
            if (CODE_LENGTH == text.length) {
                findPresenter().onCodeEntered(text)
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }
}
