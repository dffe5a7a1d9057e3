/*
 * Renders the thanks screen and hands both of its exits to ThanksPresenter: the OK button and
 * system back. The presenter chooses where to go and calls back through ThanksView. The fragment
 * then starts QuizActivity or DataImportActivity and calls closeView, so this fragment never
 * decides the route itself.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView
import saldo.ui_utils.extensions.setOnSafeClickListener

class ThanksFragment : BaseFragment<ThanksView, ThanksPresenter>(), ThanksView {

    @InjectPresenter
    lateinit var presenter: ThanksPresenter

    override fun findPresenter(): ThanksPresenter = presenter

    override fun getViewID() = R.layout.activity_onboarding_competitors_anothercompetitor

    override fun initView() {
        // The callback is tied to this fragment's lifecycle and is created enabled, so while the
        // fragment is started it takes over back. Back then goes to the presenter's import-screen
        // route and not to the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findPresenter().onBackClicked()
            }
        })

        // okView must exist in the layout from getViewID; requireView fails if initView runs
        // before the view is created.
        requireView().findViewById<RobotoMediumTextView>(R.id.okView).setOnSafeClickListener {
            findPresenter().onOkClicked()
        }
    }

    override fun showQuiz() {
        startActivity(Intent(requireActivity(), QuizActivity::class.java))
        closeView()
    }

    override fun showImportDataView() {
        startActivity(Intent(requireActivity(), DataImportActivity::class.java))
        closeView()
    }
}
