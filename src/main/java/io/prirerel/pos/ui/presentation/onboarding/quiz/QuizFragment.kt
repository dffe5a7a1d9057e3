/*
 * Onboarding quiz screen that swaps between a question list and a business-name form inside
 * frameLayout, acting as the passive view for QuizPresenter. The presenter drives it through
 * QuizView calls: showQuestion and showBusinessNameEntering choose the layout, updateAnswerState
 * and the next-button methods refresh it, and the navigation methods start the next activity. User
 * input flows back the other way, since back presses, answers through AnswersAdapter,
 * business-name edits, skip and next all call presenter methods. currentViewType records which
 * layout is inflated, so repeated calls for the same kind reuse the views and the adapter.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.onboarding.STEPS_TOTAL
import io.prirerel.pos.ui.presentation.onboarding.dataimport.DataImportActivity
import io.prirerel.pos.ui.presentation.onboarding.killerfeatures.OnboardingKillerFeatureActivity
import io.prirerel.pos.ui.presentation.onboarding.quiz.adapters.AnswersAdapter
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion
import io.prirerel.pos.ui.presentation.onboarding.setProgressHandlingSdkVersion
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity
import kotlinx.android.synthetic.main.activity_onboarding_businessname.*
import kotlinx.android.synthetic.main.activity_onboarding_businessname.view.*
import kotlinx.android.synthetic.main.activity_onboarding_question.*
import kotlinx.android.synthetic.main.activity_onboarding_question.view.*
import kotlinx.android.synthetic.main.fragment_onboarding.*
import saldo.ui_utils.extensions.setOnSafeClickListener
import saldo.ui_utils.extensions.showKeyboard

open class QuizFragment : BaseFragment<QuizView, QuizPresenter>(), QuizView {

    override fun getViewID() = R.layout.fragment_onboarding

    @InjectPresenter
    lateinit var presenter: QuizPresenter

    override fun findPresenter(): QuizPresenter = presenter

    private var answersAdapter: AnswersAdapter? = null
    private var currentViewType: ViewType? = null

    override fun initView() {
        // The callback is bound to this fragment's lifecycle, so back presses go to the presenter
        // only while the fragment is at least started, instead of the activity's default back
        // handling.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findPresenter().onBackClicked()
                }
            })

        // The progress bar spans STEPS_TOTAL steps, and setProgressIndex later moves it within
        // that range.
        progressLineView.max = STEPS_TOTAL
    }

    override fun setNextButtonAvailable() {
        nextButton.setBackgroundResource(R.drawable.buttonv2_accent)
    }

    override fun setNextButtonNotAvailable() {
        nextButton.setBackgroundResource(R.drawable.buttonv2_blocked)
    }

    /**
     * Reads the field through the activity's synthetic lookup and returns an empty string when no
     * business-name view is inflated, for example while a question is shown.
     */
    private fun enteredBusinessName(): String = activity?.businessNameView?.text?.toString() ?: ""

    override fun showQuestion(question: SetupQuestion) {
        // Every new question starts with Next blocked until setNextButtonAvailable is called.
        nextButton.setBackgroundResource(R.drawable.buttonv2_blocked)
        handleViewTypeSetup(ViewType.Question)
        handleQuestionTitleSetup(question)
        // The call is null-safe because the adapter exists only after the Question layout has been
        // built in handleViewTypeSetup just above.
        answersAdapter?.setData(question.answers)
    }

    private fun handleQuestionTitleSetup(question: SetupQuestion) {
        // A string resource wins over plain text. If both are null, the title keeps whatever the
        // previous question set.
        if (question.titleRes != null) {
            activity?.questionTitleView?.setText(question.titleRes)
        } else if (question.titleText != null) {
            activity?.questionTitleView?.text = question.titleText
        }
    }

    private fun handleViewTypeSetup(requiredViewType: ViewType) {
        // The layout is rebuilt only when the kind changes. Two questions in a row keep the same
        // list and adapter, and only the data changes.
        if (requiredViewType != currentViewType) {
            frameLayout.removeAllViews()
            val view = getViewForViewType(requiredViewType)
            frameLayout.addView(view)
            if (ViewType.Question == requiredViewType) {
                // Each inflated list gets a new adapter constructed with the presenter, and it
                // replaces the one answersAdapter held before.
                view.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                answersAdapter = AnswersAdapter(findPresenter())
                view.recyclerView.adapter = answersAdapter
            } else if (ViewType.BusinessName == requiredViewType) {
                // Removing the watcher first keeps this single shared watcher registered at most
                // once on the field.
                view.businessNameView.removeTextChangedListener(businessNameTextWatcher)
                view.businessNameView.addTextChangedListener(businessNameTextWatcher)
                view.businessNameView.showKeyboard()
                view.skipView.setOnSafeClickListener {
                    findPresenter().onSkipBusinessNameEntering()
                }
            }
            // This is set last, after the new layout is fully wired.
            currentViewType = requiredViewType
        }
    }

    private fun getViewForViewType(viewType: ViewType): View {
        val resource = when (viewType) {
            ViewType.Question -> R.layout.activity_onboarding_question
            ViewType.BusinessName -> R.layout.activity_onboarding_businessname
        }
        // The view is inflated against frameLayout for layout params but not attached, because
        // handleViewTypeSetup adds it itself.
        return LayoutInflater.from(requireContext()).inflate(resource, frameLayout, false)
    }

    override fun updateAnswerState(answer: SetupAnswer) {
        answersAdapter?.updateData(answer)
    }

    /**
     * The flag does not change visibility. It picks which presenter overload Next calls, and true
     * passes the business name entered so far. Each call replaces the previous click listener.
     */
    override fun setNextButtonVisibility(visible: Boolean) {
        nextButton.setOnSafeClickListener {
            if (visible) {
                findPresenter().onNextClicked(enteredBusinessName())
            } else {
                findPresenter().onNextClicked()
            }
        }
    }

    override fun showBusinessNameEntering() {
        handleViewTypeSetup(ViewType.BusinessName)
    }

    override fun navigateToWelcomeAfterRegistrationScreen() {
        startActivity(Intent(requireActivity(), WelcomeAfterRegistrationActivity::class.java))
        // Finishing the host activity after opening the welcome screen keeps the quiz out of the
        // back stack.
        activity?.finish()
    }

    override fun setProgressIndex(index: Int) {
        progressLineView.setProgressHandlingSdkVersion(index)
    }

    override fun showKillerFeaturesView() {
        startActivity(Intent(requireActivity(), OnboardingKillerFeatureActivity::class.java))
        closeView()
    }

    override fun showImportDataView() {
        startActivity(Intent(requireActivity(), DataImportActivity::class.java))
        closeView()
    }

    /**
     * One watcher instance is shared across inflations, which is what lets the remove-then-add in
     * handleViewTypeSetup avoid double registration.
     */
    private val businessNameTextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Sends the whole current text on each change, read again from the view rather than
            // taken from s.
            findPresenter().onBusinessNameTextChanged(enteredBusinessName())
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }

    /**
     * Private to this fragment and separate from the pickedfeatures ViewType. getViewForViewType
     * maps each value to a layout.
     */
    private enum class ViewType { Question, BusinessName }
}
