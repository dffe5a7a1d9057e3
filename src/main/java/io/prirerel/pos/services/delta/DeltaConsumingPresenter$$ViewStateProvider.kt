/*
 * getViewState returns a new DeltaConsumingView$$State on every call, so no two callers share one
 * queue of recorded commands.
 */
package io.prirerel.pos.services.delta

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between DeltaConsumingPresenter and its views.
 */
class `DeltaConsumingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeltaConsumingView$$State`()
    }
}
