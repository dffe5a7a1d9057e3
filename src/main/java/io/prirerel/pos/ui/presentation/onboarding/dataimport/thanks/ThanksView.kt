/*
 * View contract with a single navigation command, which opens the quiz.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface ThanksView: BaseMvpView {

    fun showQuiz()

}
