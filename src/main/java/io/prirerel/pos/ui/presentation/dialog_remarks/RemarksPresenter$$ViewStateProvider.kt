/*
 * Maps RemarksPresenter to RemarksView$$State and builds a new state on each call, so every
 * presenter gets its own command queue.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives Moxy the view state that buffers RemarksPresenter commands for the dialog.
 */
class `RemarksPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RemarksView$$State`()
    }
}
