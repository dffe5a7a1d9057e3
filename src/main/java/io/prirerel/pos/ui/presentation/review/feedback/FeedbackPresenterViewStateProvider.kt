/*
 * Returns a fresh FeedbackView$$State on every call, so each caller gets its own empty command
 * queue.
 */
package io.prirerel.pos.ui.presentation.review.feedback

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `FeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `FeedbackView$$State`()
    }

}
