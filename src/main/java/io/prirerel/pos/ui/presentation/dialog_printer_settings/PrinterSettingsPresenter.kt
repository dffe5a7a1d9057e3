/*
 * Handles the settings dialog's events and answers only through viewState, so each answer is also
 * recorded for a dialog that attaches later.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

import com.arellomobile.mvp.InjectViewState
import com.briraren.somaprinterssdk.entities.Encoding
import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class PrinterSettingsPresenter: BasePresenter<PrinterSettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Set the default encoding
        viewState.setPickedEncoding(Encoding.GBK.title)
    }

    fun onFastDataTransferUpdated(isChecked: Boolean) {
        // The two settings are mutually exclusive: true shows the encoding field and hides the
        // bitmap switch, and false does the reverse.
        viewState.setEncodingVisibility(isChecked)
        viewState.setFastBitmapPrintingVisibility(!isChecked)
    }

    fun onEncodingClicked() {
        val encodings: MutableList<String> = mutableListOf()

        // Titles follow Encoding.values() order, which the dialog's pick index relies on.
        Encoding.values().forEach {
            encodings.add(it.title)
        }

        viewState.showAvailableEncodings(encodings)
    }

    fun onEncodingPicked(encoding: String) {
        viewState.setPickedEncoding(encoding)
    }
}
