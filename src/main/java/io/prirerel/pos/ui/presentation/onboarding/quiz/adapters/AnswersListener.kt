/*
 * Callback a row uses to report which SetupAnswer was clicked.
 */
package io.prirerel.pos.ui.presentation.onboarding.quiz.adapters

import io.prirerel.pos.ui.presentation.onboarding.quiz.entities.SetupAnswer

interface AnswersListener {

    fun onAnswerClicked(answer: SetupAnswer)
}
