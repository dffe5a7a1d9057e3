/*
 * Supplies the MVP library with a new EnableBackgroundWorkView$$State, through which the presenter
 * buffers and forwards view calls.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `EnableBackgroundWorkPresenter$$ViewStateProvider`
    : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnableBackgroundWorkView$$State`()
    }
}
