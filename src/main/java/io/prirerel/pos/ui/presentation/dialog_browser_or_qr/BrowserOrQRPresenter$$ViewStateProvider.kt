/*
 * Gives the MVP library a new BrowserOrQRView$$State, the object that queues and forwards the
 * presenter's view calls.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BrowserOrQRPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BrowserOrQRView$$State`()
    }
}
