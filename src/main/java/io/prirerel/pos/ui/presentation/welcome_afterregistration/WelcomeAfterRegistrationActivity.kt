/*
 * Shows the welcome screen that follows registration and passes its one button to the presenter.
 * initView styles the layout, then wires okView so that a tap reaches onOkClicked. The presenter
 * answers through its view state with navigateToMainScreen, which opens the main screen suited to
 * the device and closes this one.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import android.content.Intent
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseActivity
import io.prirerel.pos.ui.presentation_tablet.main.MainActivity
import io.prirerel.pos.ui.views.RobotoBoldTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class WelcomeAfterRegistrationActivity :
    BaseActivity<WelcomeAfterRegistrationView, WelcomeAfterRegistrationPresenter>(),
    WelcomeAfterRegistrationView {

    /**
     * Assigned by the presenters binder; reading it before that throws, as with any unset
     * lateinit.
     */
    @InjectPresenter
    lateinit var presenter: WelcomeAfterRegistrationPresenter

    override fun getViewID(): Int = R.layout.activity_welcomeafterregistration

    override fun findPresenter() = presenter

    override fun initView() {
        setupStyles()

        findViewById<RobotoBoldTextView>(R.id.okView).setOnSafeClickListener {
            findPresenter().onOkClicked()
        }

        setupKonfetti()
    }

    /**
     * On tablets only, hides imageView and sizes baseLayoutView to 30% of the display each way, so
     * 1920×1200 pixels gives 576×360. Phones keep the layout's own sizes.
     */
    private fun setupStyles() = if (isTablet()) {
        findViewById<ImageView>(R.id.imageView).run {
            visibility = View.GONE
        }

        DisplayMetrics().run {
            windowManager?.defaultDisplay?.getMetrics(this)

            val width = (widthPixels * 0.3f).toInt()
            val height = (heightPixels * 0.3f).toInt()

            findViewById<ConstraintLayout>(R.id.baseLayoutView).layoutParams.width = width
            findViewById<ConstraintLayout>(R.id.baseLayoutView).layoutParams.height = height
        }
    } else {
    }

    override fun navigateToMainScreen() {
        startActivity(
            if (isTablet()) Intent(this, MainActivity::class.java)
            else Intent(this, io.prirerel.pos.ui.presentation.main.MainActivity::class.java)
        )
        // Finishing removes the welcome screen, so pressing Back on the main screen does not bring
        // it back.
        finish()
    }

    private fun setupKonfetti() {
    }
}
