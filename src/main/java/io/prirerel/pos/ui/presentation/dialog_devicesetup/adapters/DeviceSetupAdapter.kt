/*
 * RecyclerView adapter for the device setup list. It holds pairs of a DeviceSetupViewType and a
 * payload, uses the type's ordinal as the view type to choose a view holder, and binds the payload
 * by casting it to what that holder displays. IP and USB holders receive the DeviceSetupListener
 * so their rows can report input back.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders.IPVH
import io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders.TitleVH
import io.prirerel.pos.ui.presentation.dialog_devicesetup.view_holders.USBVH
import io.prirerel.pos.ui.presentation.users.view_holders.DividerVH

class DeviceSetupAdapter(private val deviceSetupListener: DeviceSetupListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter's own copy of the rows, which setDevicesData replaces as a whole.
     */
    private val data = mutableListOf<Pair<DeviceSetupViewType, Any>>()
    fun setDevicesData(data: List<Pair<DeviceSetupViewType, Any>>) {
        this.data.clear()
        this.data.addAll(data)
        // Triggers a full refresh, because the list is replaced rather than diffed.
        notifyDataSetChanged()
    }

    /**
     * Any view type other than Ip, Divider or Usb gets a TitleVH, and with the four enum values
     * that leaves only Title, ordinal 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DeviceSetupViewType.Ip.ordinal -> IPVH(deviceSetupListener, parent)
            DeviceSetupViewType.Divider.ordinal -> DividerVH(parent)
            DeviceSetupViewType.Usb.ordinal -> USBVH(deviceSetupListener, parent)
            else -> TitleVH(parent)
        }
    }


    override fun getItemViewType(position: Int): Int {
        return data[position].first.ordinal
    }

    /**
     * Ip and Title payloads must be Strings or the cast throws, and Divider rows bind nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        if (viewType == DeviceSetupViewType.Ip.ordinal) {
            val item = data[position].second
            (holder as IPVH).show(item as String)
        } else if (viewType == DeviceSetupViewType.Usb.ordinal) {
            val item = data[position].second
            // A Usb payload is either a name String or a PrinterDB, and any other type leaves the
            // row unbound.
            when (item) {
                is String -> {
                    (holder as USBVH).show(item)
                }
                is PrinterDB -> {
                    (holder as USBVH).show(item)
                }
            }
        } else if (viewType == DeviceSetupViewType.Title.ordinal) {
            val item = data[position].second
            (holder as TitleVH).show(item as String)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
