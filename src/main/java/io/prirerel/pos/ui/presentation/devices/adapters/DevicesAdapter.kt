/*
 * Lists device settings rows in a RecyclerView: getItemViewType reports each Item's ViewType
 * ordinal, onCreateViewHolder turns that ordinal into a holder, and onBindViewHolder fills only
 * Device rows. The click listener is handed to every DeviceVH.
 */
package io.prirerel.pos.ui.presentation.devices.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.prirerel.pos.ui.presentation.devices.entities.Item
import io.prirerel.pos.ui.presentation.devices.entities.ViewType
import io.prirerel.pos.ui.presentation.devices.view_holders.ConfiguredVH
import io.prirerel.pos.ui.presentation.devices.view_holders.DeviceVH
import io.prirerel.pos.ui.presentation.users.view_holders.DividerVH

class DevicesAdapter(
    private val onDeviceClickListener: OnDeviceClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val data = mutableListOf<Item>()

    /**
     * Replaces all rows and redraws the whole list; the elements are copied in, so later changes
     * to the caller's list are not seen.
     */
    fun setDevices(data: List<Item>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any ordinal other than Configured or Device, Divider included, gets a DividerVH.
        return when (viewType) {
            ViewType.Configured.ordinal -> ConfiguredVH(parent)
            ViewType.Device.ordinal -> DeviceVH(onDeviceClickListener, parent)
            else -> DividerVH(parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a DeviceVH for exactly this type; the
        // other holders are never bound.
        when (holder.itemViewType) {
            ViewType.Device.ordinal -> {
                (holder as DeviceVH).show(data[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
