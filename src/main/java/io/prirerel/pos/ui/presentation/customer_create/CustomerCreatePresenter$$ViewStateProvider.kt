/*
 * Returns a new CustomerCreateView$$State on each call, so no two presenters share recorded
 * commands.
 */
package io.prirerel.pos.ui.presentation.customer_create

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Provides the generated ViewState that caches commands for the dialog across reattachment.
 */
class `CustomerCreatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CustomerCreateView$$State`()
    }
}
