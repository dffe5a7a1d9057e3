/*
 * Carries out the onboarding start screen's side of the presenter's navigation. Clicks on the two
 * views in activity_onboarding_start go to the presenter. The presenter answers through the
 * BasicFeaturesView commands. Each command starts one activity and then calls closeView.
 * openMainView chooses between the tablet and phone MainActivity.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import android.content.Intent

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.login.LoginActivity
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportActivity
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation_tablet.main.MainActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView
import io.prirerel.pos.ui.views.RobotoRegularTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class BasicFeaturesFragment :
    BaseFragment<BasicFeaturesView, BasicFeaturesPresenter>(),
    BasicFeaturesView {

    /**
     * Moxy creates and injects this presenter, and findPresenter returns it to the base fragment.
     */
    @InjectPresenter
    lateinit var presenter: BasicFeaturesPresenter

    override fun findPresenter(): BasicFeaturesPresenter = presenter

    /**
     * view!! throws if this runs before the fragment's view exists, so the base class must call
     * initView only after inflation.
     */
    override fun initView() {
        view!!.findViewById<RobotoMediumTextView>(R.id.startView).setOnSafeClickListener {
            findPresenter().onStartClicked()
        }
        view!!.findViewById<RobotoRegularTextView>(R.id.loginView).setOnSafeClickListener {
            findPresenter().onLoginClicked()
        }
    }

    override fun showDataImportView() {
        startActivity(Intent(requireActivity(), DataImportActivity::class.java))
        closeView()
    }

    override fun showLoginView() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
        closeView()
    }

    override fun openMainView() {
        // Two classes share the name MainActivity: the imported one is the tablet screen and the
        // phone one is written fully qualified.
        if (isTablet(requireContext())) {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        } else {
            startActivity(Intent(requireActivity(), io.prirerel.pos.ui.presentation.main.MainActivity::class.java))
        }

        closeView()
    }

    override fun openSignUpView() {
        startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
        closeView()
    }

    override fun getViewID(): Int = R.layout.activity_onboarding_start
}
