/*
 * Shows the welcome screen with sign-in and sign-up buttons, passes their clicks to
 * WelcomePresenter and carries out the navigation the presenter asks for through WelcomeView. Each
 * navigation method starts the next screen and then finishes this one, so the welcome screen does
 * not stay on the back stack. On tablets the content group is narrowed to a share of the display
 * width.
 */
package io.prirerel.pos.ui.presentation.welcome

import android.content.Intent
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation_tablet.main.MainActivity
import io.prirerel.pos.ui.views.RobotoBoldTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class WelcomeActivity : BaseActivity<WelcomeView, WelcomePresenter>(), WelcomeView {
    @InjectPresenter
    lateinit var presenter: WelcomePresenter

    override fun findPresenter(): WelcomePresenter {
        return presenter
    }

    override fun getViewID() = R.layout.activity_welcome

    override fun initView() {
        val loginButton = findViewById<RobotoBoldTextView>(R.id.signInButton)
        // Clicks only notify the presenter; the screen changes later, when the presenter calls
        // back through WelcomeView.
        loginButton.setOnSafeClickListener {
            findPresenter().onLoginClicked()
        }

        val signUpButton = findViewById<RobotoBoldTextView>(R.id.signUpButton)
        signUpButton.setOnSafeClickListener {
            findPresenter().onSignUpClicked()
        }

        setupStyles()
    }

    private fun setupStyles() {
        if (isTablet) {
            val displayMetrics = DisplayMetrics()
            windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            val groupView = findViewById<ConstraintLayout>(R.id.baseViewGroup)
            val params = groupView.layoutParams
            // Changes the width of the existing layout params object; for example, a display 1280
            // pixels wide gives (1280 * 0.3).toInt() = 384 pixels.
            params.width = (displayMetrics.widthPixels * 0.3f).toInt()
        }
    }

    override fun openMainView() {
        if (isTablet) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            // The phone MainActivity lives in a different package from the imported tablet one, so
            // it needs its full name here.
            startActivity(Intent(this, io.prirerel.pos.ui.presentation.main.MainActivity::class.java))
        }
        // Finishing here means Back from the main screen does not return to the welcome screen.
        finish()
    }

    override fun hideContent() {
        hideSystemUI()
    }

    override fun openLoginView() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun openSignUpView() {
        startActivity(Intent(this, RegistrationActivity::class.java))
        finish()
    }
}
