/*
 * Gives Moxy a fresh NoTableSelectedView$$State to act as the presenter's view state, which queues
 * commands and forwards them to attached views.
 */
package io.prirerel.pos.ui.presentation_tablet.no_table_selected

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NoTableSelectedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `NoTableSelectedView$$State`()
    }
}
