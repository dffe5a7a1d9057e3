/*
 * Gives each request its own VoucherView$$State, whose queue begins empty; that class holds the
 * replay rules.
 */
package io.prirerel.pos.ui.presentation.voucher

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between VoucherPresenter and its views.
 */
class `VoucherPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `VoucherView$$State`()
    }
}
