/*
 * Gives the MVP library a new `NavigationView$$State` whenever the navigation presenter needs its
 * view state.
 */
package io.prirerel.pos.ui.presentation.navigation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NavigationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `NavigationView$$State`()
}
