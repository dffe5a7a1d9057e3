/*
 * Maps PickupReadyPresenter to PickupReadyView$$State. Each getViewState call builds a separate
 * state, so no command queue is shared between presenter instances.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between PickupReadyPresenter and its views.
 */
class `PickupReadyPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickupReadyView$$State`()
    }
}
