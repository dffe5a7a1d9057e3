/*
 * Declares the view callback the presenter uses to return a scanned code.
 */
package io.prirerel.pos.ui.presentation.qr_scanner

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.qr_scanner.entities.QRCode

interface QRScannerView : BaseMvpView {
    fun sendResultAndClose(qrCode: QRCode)
}
