/*
 * Binds one Device row: show picks the title and icon for the row's device type, sends taps to the
 * listener, and uses hint styling or text styling depending on whether the row carries a value.
 */
package io.prirerel.pos.ui.presentation.devices.view_holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.devices.adapters.OnDeviceClickListener
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item
import saldo.ui_utils.view.TwoLineRow

class DeviceVH(
    private val onDeviceClickListener: OnDeviceClickListener,
    parentView: ViewGroup
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parentView.context)
        .inflate(
            R.layout.fragment_devices_item,
            parentView,
            false
        )
) {
    /**
     * Every field is set on each call because a recycled holder still shows its previous row;
     * deviceType must be non-null, since !! throws otherwise.
     */
    fun show(item: Item) {
        val deviceType = item.deviceType!!
        itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setIcon(getLogo(deviceType))
        // The listener is replaced on each bind, so a tap reports the type of the row now shown.
        itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setOnClickListener {
            onDeviceClickListener.onDeviceClicked(deviceType)
        }

        // Null or blank data means not configured: KitchenPrinter with data "" shows the
        // kitchen_printer title and not_configured as hints, while data "Bar" shows the title and
        // "Bar" as text.
        if (item.data.isNullOrBlank()) {
            itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setHint(getTitle(deviceType))
            itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setSubtitleHint(R.string.not_configured)
        } else {
            itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setText(getTitle(deviceType))
            itemView.findViewById<TwoLineRow>(R.id.twoLineRowView).setSubtitleText(item.data)
        }
    }

    /**
     * The when is exhaustive, so a new DeviceType will not compile until it gets a title.
     */
    private fun getTitle(deviceType: DeviceType): Int {
        return when (deviceType) {
            DeviceType.GuestPrinter -> R.string.pos_printer
            DeviceType.KitchenPrinter -> R.string.kitchen_printer
            DeviceType.KDS -> R.string.kds
            DeviceType.BarcodeScanner -> R.string.scanner
            DeviceType.PaymentTerminal -> R.string.payment_terminal
            DeviceType.WeighMachine -> R.string.weigh_machine
        }
    }

    /**
     * Both printer kinds share one icon; each other type has its own.
     */
    private fun getLogo(deviceType: DeviceType): Int {
        return when (deviceType) {
            DeviceType.GuestPrinter,
            DeviceType.KitchenPrinter -> R.drawable.devices_printer
            DeviceType.KDS -> R.drawable.devices_kds
            DeviceType.BarcodeScanner -> R.drawable.devices_scanner
            DeviceType.PaymentTerminal -> R.drawable.devices_paymentterminal
            DeviceType.WeighMachine -> R.drawable.devices_weigh
        }
    }
}
