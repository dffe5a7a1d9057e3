/*
 * Each call builds a new QRScannerView$$State. Presenter instances therefore never share a queue
 * or attached views.
 */
package io.prirerel.pos.ui.presentation.qr_scanner

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between QRScannerPresenter and its views.
 */
class `QRScannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QRScannerView$$State`()
    }
}
