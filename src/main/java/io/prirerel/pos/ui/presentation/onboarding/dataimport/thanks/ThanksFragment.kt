/*
 * Thank-you screen whose two buttons both go through ThanksPresenter to showQuiz, which starts
 * QuizActivity and then closes this view. Moxy injects the presenter field, and findPresenter
 * hands it to the base class.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import android.content.Intent

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.quiz.QuizActivity
import io.prirerel.pos.ui.views.RobotoMediumTextView

import saldo.ui_utils.extensions.setOnSafeClickListener

class ThanksFragment: BaseFragment<ThanksView, ThanksPresenter>(), ThanksView {

    @InjectPresenter
    lateinit var presenter: ThanksPresenter

    override fun findPresenter(): ThanksPresenter {
        return presenter
    }

    override fun getViewID(): Int {
        return R.layout.activity_onboarding_competitors_thanks
    }

    override fun initView() {
        // The view!! calls assume initView runs after the fragment's view has been created; if it
        // has not, they throw.
        view!!.findViewById<RobotoMediumTextView>(R.id.doNotInformMeView).setOnSafeClickListener {
            findPresenter().onDoNotInformClicked()
        }
        view!!.findViewById<RobotoMediumTextView>(R.id.okView).setOnSafeClickListener {
            findPresenter().onOkClicked()
        }
    }

    override fun showQuiz() {
        startActivity(Intent(requireActivity(), QuizActivity::class.java))
        closeView()
    }

}
