/*
 * Wires the oops screen's two buttons and the back press to OopsPresenter, which answers through
 * showQuiz or showImportDataView. Each of those starts the next activity and then calls closeView.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.oops

import android.content.Intent

import androidx.activity.OnBackPressedCallback

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class OopsFragment : BaseFragment<OopsView, OopsPresenter>(), OopsView {

    /**
     * The MVP library assigns this through OopsFragment$$PresentersBinder. Reading it before that
     * throws, because it is lateinit.
     */
    @InjectPresenter
    lateinit var presenter: OopsPresenter

    override fun findPresenter(): OopsPresenter = presenter

    override fun initView() {
        // The callback is enabled from the start, so back presses go to the presenter instead of
        // the default handling. Passing this ties its removal to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findPresenter().onBackClicked()
                }
            }
        )

        // The !! throws if initView runs while the fragment has no view.
        val doNotInformMeView = view!!.findViewById<RobotoMediumTextView>(R.id.doNotInformMeView)
        doNotInformMeView.setOnSafeClickListener {
            findPresenter().onDoNotInformClicked()
        }

        val okView = view!!.findViewById<RobotoMediumTextView>(R.id.okView)
        okView.setOnSafeClickListener {
            findPresenter().onOkClicked()
        }
    }

    override fun showQuiz() {
        // requireActivity throws when detached, so the activity is started before closeView.
        startActivity(Intent(requireActivity(), QuizActivity::class.java))

        closeView()
    }

    override fun showImportDataView() {
        startActivity(Intent(requireActivity(), DataImportActivity::class.java))

        closeView()
    }


    override fun getViewID(): Int = R.layout.activity_onboarding_competitors_oops
}
