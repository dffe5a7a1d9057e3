/*
 * Gives the MVP library a new, empty view state object that records and replays commands sent to
 * the dialog's view.
 */
package io.prirerel.pos.ui.presentation.dialog_xreport_confirm

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `XReportConfirmPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `XReportConfirmView$$State`()
    }
}
