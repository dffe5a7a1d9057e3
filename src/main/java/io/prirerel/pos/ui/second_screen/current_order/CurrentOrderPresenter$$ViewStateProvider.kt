/*
 * Gives Moxy a new CurrentOrderView$$State as the view state, so the presenter's viewState calls
 * are queued and forwarded through it.
 */
package io.prirerel.pos.ui.second_screen.current_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CurrentOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CurrentOrderView$$State`()
    }
}
