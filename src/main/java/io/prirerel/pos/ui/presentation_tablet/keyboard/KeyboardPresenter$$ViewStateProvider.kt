/*
 * getViewState builds a new KeyboardView$$State on every call, giving Moxy the object that records
 * the commands KeyboardPresenter sends toward its views.
 */
package io.prirerel.pos.ui.presentation_tablet.keyboard

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies KeyboardView$$State as the view-state for KeyboardPresenter.
 */
class `KeyboardPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `KeyboardView$$State`()
    }
}
