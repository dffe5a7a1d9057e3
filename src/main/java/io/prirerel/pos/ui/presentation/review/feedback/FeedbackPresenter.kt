/*
 * Passes submitted feedback text unchanged to its view state's showEmailApp and does nothing else.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class FeedbackPresenter : BasePresenter<FeedbackView>() {

    fun onSubmitClicked(text: String) {
        viewState.showEmailApp(text)
    }
}
