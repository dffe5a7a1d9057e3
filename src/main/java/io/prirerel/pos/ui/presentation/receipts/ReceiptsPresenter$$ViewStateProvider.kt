/*
 * Returns a new ReceiptsView$$State on each call, giving every ReceiptsPresenter its own command
 * queue and attached views.
 */
package io.prirerel.pos.ui.presentation.receipts

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that queues and replays ReceiptsView commands for ReceiptsPresenter.
 */
class `ReceiptsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ReceiptsView$$State`()
}
