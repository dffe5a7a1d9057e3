/*
 * Declares the calls a quiz presenter can make on its screen (show a question, refresh an answer,
 * drive the next button and progress, open follow-up screens) on top of the base view calls.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer
import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupQuestion

interface QuizView : BaseMvpView {

    enum class ViewType {
        Question,
        BusinessName
    }

    fun showQuestion(question: SetupQuestion)

    fun updateAnswerState(answer: SetupAnswer)

    fun setNextButtonVisibility(visible: Boolean)

    fun showBusinessNameEntering()

    fun setProgressIndex(index: Int)

    fun showKillerFeaturesView()

    fun setNextButtonAvailable()

    fun setNextButtonNotAvailable()

    fun navigateToWelcomeAfterRegistrationScreen()

    fun showImportDataView()

}
