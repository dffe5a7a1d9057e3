/*
 * Handles the dialog's browser button: logs a tracking event through the DataInteractor, which
 * Koin supplies lazily, then tells the view state to open the link.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter

import org.koin.core.component.inject

@InjectViewState
class BrowserOrQRPresenter : BasePresenter<BrowserOrQRView>() {

    private val dataInteractor: DataInteractor by inject()

    fun onOpenBrowserClicked(link: String) {
        dataInteractor.trackWebAdminOpeningEvent()
        viewState.openWebBrowser(link)
    }
}
