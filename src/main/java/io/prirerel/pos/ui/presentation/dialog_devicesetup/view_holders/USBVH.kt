/*
 * A row for one USB entry, bound either from a device name string or from a stored printer record.
 * Each show sets the visible name and replaces the click handler on baseView. That handler passes
 * the bound object back through the matching onUsbClicked overload, so the listener learns which
 * kind of entry was tapped.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupListener
import kotlinx.android.synthetic.main.dialog_devicesetup_usb.view.*
import saldo.ui_utils.extensions.setOnSafeClickListener

class USBVH(
    private val deviceSetupListener: DeviceSetupListener,
    parent: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.dialog_devicesetup_usb, parent, false)
) {

    /**
     * A device given by name reports that name; the listener replaces one left from an earlier
     * printer binding on a recycled holder.
     */
    fun show(usbDevice: String) {
        itemView.nameView.text = usbDevice
        itemView.baseView.setOnSafeClickListener { deviceSetupListener.onUsbClicked(usbDevice) }
    }

    fun show(printer: PrinterDB) {
        itemView.nameView.text = printer.printerName
        // The whole record is passed to the PrinterDB overload, while the row displays only
        // printerName.
        itemView.baseView.setOnSafeClickListener { deviceSetupListener.onUsbClicked(printer) }
    }
}
