/*
 * Binds one kitchen-printer row: a title built from a string resource and the printer's name, plus
 * the picked USB target or a placeholder. A click passes the whole configuration back to the
 * listener.
 */
package io.prirerel.pos.ui.presentation.settings.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice

import kotlinx.android.synthetic.main.settings_kitchen_printer.view.*

class KitchenPrinterVH(parent: ViewGroup, private val listener: SettingsContentClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.settings_kitchen_printer, parent, false)
) {

    fun setKitchenPrinter(config: ConfigurationForUi?) {
        // When config is null, nothing is written, so the row keeps whatever text and click
        // handler it had from an earlier bind.
        config?.let {
            // The resource text and printerName are joined with a single space.
            itemView.kitchenPrinterName.text = itemView.context.getString(R.string.kitchen_printer) + " " + config.printer.printerName
            setupValue(config.targetUsbDevice)
            // The lambda captures this config, so the listener receives the row's printer together
            // with its current target.
            itemView.kitchenPrinterValue.setOnClickListener { listener.onKitchenPrinterClicked(config) }
        }
    }

    private fun setupValue(target: SettingsUsbDevice?) {
        // A null target shows the same "not picked" resource that the general section uses,
        // underlined.
        val targetName = if (target == null) itemView.context.getString(R.string.not_picked) else target.name
        itemView.kitchenPrinterValue.text = Html.fromHtml("<u>${targetName}</u>")
    }
}
