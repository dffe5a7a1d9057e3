/*
 * Callback through which the dialog hands back the settings chosen on OK.
 */
package io.prirerel.pos.ui.presentation.dialog_printer_settings

interface PrinterSettingsParentView {
    fun onOkClicked(fastDataTransfer: Boolean, paperWidth: String?, encoding: String?, fastBitmapPrinting: Boolean)
}
