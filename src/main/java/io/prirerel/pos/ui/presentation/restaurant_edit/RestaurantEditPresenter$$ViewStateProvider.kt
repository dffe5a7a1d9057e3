package io.prirerel.pos.ui.presentation.restaurant_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between RestaurantEditPresenter and its views.
 */
class `RestaurantEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Builds the view state for RestaurantEditPresenter from RestaurantEditView$$State, one per
     * call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RestaurantEditView$$State`()
    }
}
