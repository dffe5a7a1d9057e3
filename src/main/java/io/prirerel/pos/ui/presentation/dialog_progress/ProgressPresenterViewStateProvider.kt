/*
 * Gives Moxy the view state for ProgressPresenter: each call returns a new ProgressView$$State
 * that records and forwards view commands.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `ProgressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProgressView$$State`()
    }
}
