/*
 * Gives Moxy a new IpAddressView$$State for each IpAddressPresenter, which then routes its view
 * calls through that state.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `IpAddressPresenter$$ViewStateProvider`: ViewStateProvider()  {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IpAddressView$$State`()
    }
}
