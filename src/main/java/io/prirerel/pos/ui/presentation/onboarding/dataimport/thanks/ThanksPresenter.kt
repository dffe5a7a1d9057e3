/*
 * Presenter whose two click handlers both send the view to the quiz, so the user's choice is not
 * told apart.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ThanksPresenter: BasePresenter<ThanksView> () {

    fun onDoNotInformClicked() {
        viewState.showQuiz()
    }

    fun onOkClicked() {
        viewState.showQuiz()
    }

}
