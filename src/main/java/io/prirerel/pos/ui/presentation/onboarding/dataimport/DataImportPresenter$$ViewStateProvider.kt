/*
 * Supplies Moxy with a new DataImportView$$State, the command-recording view state that
 * DataImportPresenter's view calls go through.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DataImportPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DataImportView$$State`()
    }
}
