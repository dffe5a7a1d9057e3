/*
 * Shows the data-import onboarding screen and turns its two buttons and the system back action
 * into presenter calls. The presenter answers through the three show methods. Each one starts the
 * next onboarding activity and then calls closeView on this fragment.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import android.content.Intent
import androidx.activity.OnBackPressedCallback

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.basicfeatures.BasicFeaturesActivity
import io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors.CompetitorsOnboardingActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class DataImportFragment : BaseFragment<DataImportView, DataImportPresenter>(), DataImportView {

    @InjectPresenter
    lateinit var presenter: DataImportPresenter

    override fun getViewID(): Int = R.layout.activity_onboarding_competitors_init

    override fun findPresenter(): DataImportPresenter = presenter

    override fun initView() {
        // The callback is registered with this fragment as lifecycle owner, so it is active only
        // while the fragment is started. It replaces the default back handling with a move to the
        // basic features step.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findPresenter().onBackClicked()
            }
        })

        // view!! throws unless initView runs after the layout has been inflated.
        view!!.findViewById<RobotoMediumTextView>(R.id.doNotImportView).setOnSafeClickListener { findPresenter().onDoNotImportClicked() }
        view!!.findViewById<RobotoMediumTextView>(R.id.importView).setOnSafeClickListener { findPresenter().importClicked() }
    }

    override fun showCompetitorsView() {
        startActivity(Intent(requireActivity(), CompetitorsOnboardingActivity::class.java))
        closeView()
    }

    override fun showBasicFeaturesView() {
        startActivity(Intent(requireActivity(), BasicFeaturesActivity::class.java))
        closeView()
    }

    override fun showQuizView() {
        startActivity(Intent(requireActivity(), QuizActivity::class.java))
        closeView()
    }
}
