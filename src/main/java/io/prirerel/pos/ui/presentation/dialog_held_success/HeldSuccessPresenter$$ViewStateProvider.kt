/*
 * Gives Moxy the view state for HeldSuccessPresenter; each call returns a new
 * HeldSuccessView$$State instance.
 */
package io.prirerel.pos.ui.presentation.dialog_held_success

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `HeldSuccessPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `HeldSuccessView$$State`()
    }
}
