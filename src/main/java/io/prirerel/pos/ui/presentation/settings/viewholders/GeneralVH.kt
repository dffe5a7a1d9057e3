/*
 * Binds the general section of the settings list: shop, user, device id, and the picked POS
 * printer, label printer, payment terminal, scanner and scale. Each device value is shown
 * underlined through Html.fromHtml, with a shared "not picked" placeholder when absent. Every
 * click is forwarded to the SettingsContentClickListener, and showData rebinds all click handlers
 * on each call, so a recycled holder reports the values from its latest bind.
 */
package io.prirerel.pos.ui.presentation.settings.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.user.UserInfoResponse

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine

import kotlinx.android.synthetic.main.settings_general.view.*

class GeneralVH(parent: ViewGroup, private val listener: SettingsContentClickListener) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.settings_general, parent, false)
) {

    fun showData(
            user: UserInfoResponse?,
            merchant: MerchantDto?,
            printerSectionIsAvailable: Boolean,
            pickedPrinterTitle: String?,
            pickedLabelPrinterIp: String?,
            showSyncDisplaySystemsButton: Boolean,
            showMakeMeMasterPOSButton: Boolean,
            deviceId: String,
            weightMachine: WeightMachine?,
            paymentTerminalIp: String?,
            scannerName: String
    ) {
        // A null merchant gives a null text, which the TextView displays as empty.
        itemView.shopValue.text = merchant?.name
        handleUsername(user)
        itemView.deviceIdValue.text = deviceId
        // The lambda captures this bind's deviceId, so a reused holder reports the current id
        // rather than a stale one.
        itemView.deviceIdValue.setOnClickListener { listener.onDeviceIdClicked(deviceId) }
        handleLabelPrinterIp(pickedLabelPrinterIp)
        handlePaymentTerminal(paymentTerminalIp)
        handleScanner(scannerName)
        setPosPrinterSectionVisibility(printerSectionIsAvailable)
        // Both null and "" fall back to the placeholder, and any other title is wrapped in <u>
        // tags to render it underlined.
        itemView.printerValue.text = Html.fromHtml("<u>${if (pickedPrinterTitle.isNullOrEmpty()) noDevicePickedPlaceholder else pickedPrinterTitle}</u>")
        itemView.printerValue.setOnClickListener { listener.onPrinterPickedClicked() }
        itemView.syncDisplaySystemsView.visibility = if (showSyncDisplaySystemsButton) View.VISIBLE else View.GONE
        itemView.syncDisplaySystemsView.setOnClickListener { listener.onDisplaySystemsSyncClicked() }
        itemView.makeMeMasterPOSView.visibility = if (showMakeMeMasterPOSButton) View.VISIBLE else View.GONE
        itemView.makeMeMasterPOSView.setOnClickListener { listener.onMakeMeMasterPOSClicked() }
        itemView.pingPeripheryAction.setOnClickListener { listener.onPingPeripheryClicked() }
        itemView.weightValue.setOnClickListener { listener.onWeighingMachineClicked() }

        // The scale's click handler is set above, while its text is set here.
        handleWeighMachine(weightMachine)
    }

    private fun handleLabelPrinterIp(pickedLabelPrinterIp: String?) {
        itemView.labelPrinterValue.text = Html.fromHtml("<u>${if (pickedLabelPrinterIp.isNullOrEmpty()) noDevicePickedPlaceholder else pickedLabelPrinterIp}</u>")
        itemView.labelPrinterValue.setOnClickListener { listener.onLabelPrinterClicked() }
    }

    private fun handlePaymentTerminal(paymentTerminalIp: String?) {
        itemView.paymentTerminalValue.text = Html.fromHtml("<u>${if (paymentTerminalIp.isNullOrEmpty()) noDevicePickedPlaceholder else paymentTerminalIp}</u>")
        itemView.paymentTerminalValue.setOnClickListener { listener.onPaymentTerminalClicked() }
    }

    private fun handleScanner(scannerName: String) {
        // scannerName is non-null, so isNullOrEmpty only catches the empty string here.
        itemView.scannerValue.text = Html.fromHtml("<u>${if (scannerName.isNullOrEmpty()) noDevicePickedPlaceholder else scannerName}</u>")
        itemView.scannerValue.setOnClickListener { listener.onScannerClicked() }
    }

    private fun handleWeighMachine(weightMachine: WeightMachine?) {
        // Only null selects the placeholder, so a machine whose producer is empty shows as a blank
        // underlined value.
        val producerName = if (weightMachine == null) noDevicePickedPlaceholder
                else weightMachine.producer
        itemView.weightValue.text = Html.fromHtml("<u>${producerName}</u>")
    }

    private fun handleUsername(user: UserInfoResponse?) {
        if (user != null) {
            // For first "Ann", last "Lee" and username "alee", this produces "Ann Lee (alee)".
            val usernameWithName = "${user.firstName} ${user.lastName} (${user.username})"
            itemView.userValue.text = usernameWithName
        } else itemView.userValue.text = ""
    }

    // The container and its divider are toggled together, so hiding the section leaves no stray
    // divider.
    private fun setPosPrinterSectionVisibility(visible: Boolean) {
        itemView.printerPickerContainer.visibility = if (visible) View.VISIBLE else View.GONE
        itemView.printerPickerDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // Because this is a getter, the string resource is read again on every access instead of being
    // cached.
    private val noDevicePickedPlaceholder: String
        get() = itemView.context.getString(R.string.not_picked)

}
