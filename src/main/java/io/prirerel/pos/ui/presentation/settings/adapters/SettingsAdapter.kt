/*
 * Shows the settings screen as a RecyclerView list built from one SettingsData snapshot: an
 * app-version row, a general row, one row per USB kitchen printer pair, then a final
 * process-status row. The row count and each row's view type come from the number of printer
 * pairs. onBindViewHolder gives each holder its fields and fills in defaults when they are absent.
 * Every holder is built with the same click listener.
 */
package io.prirerel.pos.ui.presentation.settings.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.viewholders.AppVH
import io.prirerel.pos.ui.presentation.settings.viewholders.GeneralVH
import io.prirerel.pos.ui.presentation.settings.viewholders.KitchenPrinterVH
import io.prirerel.pos.ui.presentation.settings.viewholders.ProcessesStatusesVH

class SettingsAdapter(private val presenter: SettingsContentClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called; the list still shows its three fixed rows, bound with default
     * values.
     */
    private var settingsData: SettingsData? = null

    fun setData(data: SettingsData?) {
        settingsData = data
        // Refreshes the whole list, because a new snapshot can change the number of kitchen
        // printer rows.
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The checks for 0 and 1 come first. With 2 pairs the count is 5, so position 4 is the
        // status row and positions 2 and 3 are kitchen printer rows.
        val forLastPos = itemCount - 1
        return when (position) {
            0 -> TYPE.APP.ordinal
            1 -> TYPE.GENERAL.ordinal
            forLastPos -> TYPE.PROCESS_STATUSES.ordinal
            else -> TYPE.KITCHEN_PRINTER.ordinal
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // GENERAL has no branch of its own and falls to else, so any unmatched type builds a
            // GeneralVH.
            TYPE.APP.ordinal -> AppVH(parent, presenter)
            TYPE.PROCESS_STATUSES.ordinal -> ProcessesStatusesVH(parent, presenter)
            TYPE.KITCHEN_PRINTER.ordinal -> KitchenPrinterVH(parent, presenter)
            else -> GeneralVH(parent, presenter) //TYPE.GENERAL.ordinal
        }
    }

    override fun getItemCount(): Int {
        // Three fixed rows plus one per pair; a null anywhere in the chain counts as zero pairs.
        return 3 + (settingsData?.usbKitchenPrintersConfiguration?.usbPrinterTargetPairs?.size ?: 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE.APP.ordinal -> {
                holder as AppVH
                // Versions fall back to 0 when there is no snapshot.
                holder.showData(
                    settingsData?.latestAppVersion ?: 0,
                    settingsData?.lastSupportedAppVersion ?: 0,
                    settingsData?.currentAppVersion ?: 0,
                )
            }

            TYPE.GENERAL.ordinal -> {
                holder as GeneralVH
                holder.showData(
                    settingsData?.user,
                    settingsData?.merchant,
                    settingsData?.printerSectionIsAvailable ?: false,
                    settingsData?.pickedPOSPrinterTitle,
                    settingsData?.labelPrinterIpAddress,
                    settingsData?.showDisplaySystemsSyncButtons == true,
                    settingsData?.showMakeMeMasterPOSButton == true,
                    settingsData?.deviceId ?: "",
                    settingsData?.weightMachine,
                    settingsData?.paymentTerminalIp,
                    settingsData?.scannerDeviceName ?: ""
                )
            }

            TYPE.PROCESS_STATUSES.ordinal -> {
                holder as ProcessesStatusesVH
                holder.showData(
                    settingsData?.lastAutoSync,
                    settingsData?.deltaIsAlive
                )
            }

            TYPE.KITCHEN_PRINTER.ordinal -> {
                holder as KitchenPrinterVH
                // kitchen printer rows start after the APP and GENERAL rows
                val printerTargetPair =
                    settingsData?.usbKitchenPrintersConfiguration?.usbPrinterTargetPairs?.get(position - 2)
                holder.setKitchenPrinter(printerTargetPair)
            }
        }
    }

    /**
     * Ordinals serve as the view type ids, which keeps create and bind in step.
     */
    private enum class TYPE {
        APP, GENERAL, KITCHEN_PRINTER, PROCESS_STATUSES
    }
}
