/*
 * Supplies Moxy with the view state for OrdersByLegalInfoPresenter; its OrdersByLegalInfoView
 * calls are queued or delivered through that view state.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrdersByLegalInfoPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * A new view state is built on each call, so no commands are shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrdersByLegalInfoView$$State`()
    }
}
