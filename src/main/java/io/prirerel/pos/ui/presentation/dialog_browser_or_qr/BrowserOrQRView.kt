/*
 * Extends the shared base view contract with one dialog-specific command that draws the QR code
 * for a link.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface BrowserOrQRView : BaseMvpView {

    fun generateBarcode(link: String)

}
