/*
 * Supplies a new NoOrderSelectedView$$State each time it is asked, so the presenter's view calls
 * pass through that command queue.
 */
package io.prirerel.pos.ui.presentation_tablet.no_order_selected

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `NoOrderSelectedPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `NoOrderSelectedView$$State`()
    }
}
