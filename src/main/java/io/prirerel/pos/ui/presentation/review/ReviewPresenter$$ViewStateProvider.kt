/*
 * Supplies ReviewPresenter's view state object, through which its viewState calls reach
 * ReviewView.
 */
package io.prirerel.pos.ui.presentation.review

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReviewPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ReviewView$$State`()
    }
}
