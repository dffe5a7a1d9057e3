/*
 * Shows the settings screen as a RecyclerView list and opens the pickers and dialogs the presenter
 * asks for, passing each choice back to the presenter. Control goes presenter to a show method
 * here, which builds a dialog, and the dialog's callback calls back into the presenter. Each
 * dialog field holds the instance now on screen, and each show method dismisses that instance
 * before making a new one. Five list pickers share one field, so opening any of them closes
 * whichever one is open. initView must run before showSettingsData, because the adapter is created
 * there.
 */
package io.prirerel.pos.ui.presentation.settings

import android.annotation.SuppressLint
import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.services.delta.DeltaConsumingService
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressDialog
import io.prirerel.pos.ui.presentation.dialog_ip_address.IpAddressParentView
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsDialog
import io.prirerel.pos.ui.presentation.dialog_printer_settings.PrinterSettingsParentView
import io.prirerel.pos.ui.presentation.dialog_progress.ProgressDialog
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsAdapter
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.POSPrinterConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType
import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine
import io.prirerel.pos.ui.presentation.update.UpdateDialog
import io.prirerel.pos.ui.presentation.update.UpdateParentView
import java.util.LinkedList

class SettingsFragment : BaseFragment<SettingsView, SettingsPresenter>(), SettingsView {

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    override fun findPresenter(): SettingsPresenter = presenter

    /**
     * Each constant's name is shown as a list item in the weight-unit picker, and picking KG is
     * reported as true.
     */
    private enum class WeightingOptions {
        KG, G100
    }

    /**
     * Stays null until initView runs, so showSettingsData calls made before then are dropped.
     */
    private var adapter: SettingsAdapter? = null
    private var updateDialog: UpdateDialog? = null
    /**
     * Holds the main printer picker so that a repeated call dismisses it before building a new
     * one.
     */
    private var printerPickerDialog: MaterialDialog? = null
    private var kitchenPrinterPickerDialog: MaterialDialog? = null
    /**
     * Used by both the label-printer and payment-terminal IP pickers, so opening either one closes
     * the other.
     */
    private var ipAddressDialog: IpAddressDialog? = null
    private var progressDialog: ProgressDialog? = null
    private var printerSettingsDialog: PrinterSettingsDialog? = null
    /**
     * Shared by the ping, weigh-machine, producer, scanner and weight-unit pickers; only one of
     * them can be open at a time.
     */
    private var peripheryListDialog: MaterialDialog? = null

    override fun getViewID(): Int = R.layout.fragment_settings

    override fun initView() {
        // The presenter also serves as the adapter's click listener.
        val clickListener: SettingsContentClickListener = presenter

        // The adapter reports row clicks straight to the presenter, so this fragment never handles
        // item clicks itself.
        adapter = SettingsAdapter(clickListener)

        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.contentRecyclerView).layoutManager =
                LinearLayoutManager(activity)
    }

    override fun showSettingsData(data: SettingsData) {
        adapter?.setData(data)
    }

    override fun showUpdateDialogView() {
        // Dismisses any earlier instance so repeated requests do not stack update dialogs.
        updateDialog?.dismiss()
        updateDialog = UpdateDialog()
        updateDialog?.parentView = object : UpdateParentView {
            // Cancel only closes the dialog; the presenter is not told.
            override fun onCancelClicked() {
                updateDialog?.dismiss()
            }
        }
        updateDialog?.show(childFragmentManager, UpdateDialog::class.java.name)
    }

    @SuppressLint("CheckResult")
    override fun showPrinterPicker(printersConfigurationPOS: POSPrinterConfiguration) {
        printerPickerDialog?.dismiss()

        // Titles go in a fixed order: the built-in printer first, then remote printers, then USB
        // printers. The index arithmetic below and the pick callback both depend on this order.
        val printersTitles: LinkedList<String> = LinkedList()

        printersConfigurationPOS.buildInPrinter?.let { printersPOS ->
            printersTitles.add(printersPOS.printerName ?: getString(R.string.built_in))
        }

        printersConfigurationPOS.availableRemotePrinters?.let { remotePrinters ->
            printersTitles.addAll(remotePrinters.map {
                return@map it.printerName ?: ""
            })
        }

        printersConfigurationPOS.availableUsbPrinters?.let { usbPrinters ->
            printersTitles.addAll(usbPrinters.map {
                return@map it.printerName ?: ""
            })
        }

        // -1 stays when nothing matches the stored pick, so the list opens with no row
        // preselected.
        var selectedIndex = -1

        if (PrinterType.BUILD_IN.name == printersConfigurationPOS.pickedPrinterType) {
            if (printersConfigurationPOS.buildInPrinter != null) selectedIndex = 0
        } else if (PrinterType.REMOTE.name == printersConfigurationPOS.pickedPrinterType) {
            if (printersConfigurationPOS.pickedPrinterId != null) {
                // Remote printers are matched by id. For example, with a built-in printer present
                // and the picked remote at list position 1, the preselected row becomes 2.
                selectedIndex = printersConfigurationPOS.availableRemotePrinters
                        ?.indexOfFirst { it.id == printersConfigurationPOS.pickedPrinterId } ?: -1

                if (selectedIndex != -1) {
                    if (printersConfigurationPOS.buildInPrinter != null) selectedIndex++
                }
            }
        } else if (PrinterType.USB.name == printersConfigurationPOS.pickedPrinterType) {
            if (printersConfigurationPOS.pickedPrinterId != null) {
                // USB printers are matched by comparing printerTarget with the picked id as a
                // string. Their row is shifted by the remote count and the built-in row. For
                // example, with a built-in printer, 3 remotes and the USB match at 0, the row is
                // 4.
                selectedIndex = printersConfigurationPOS.availableUsbPrinters
                        ?.indexOfFirst { it.printerTarget == printersConfigurationPOS.pickedPrinterId.toString() } ?: -1

                if (selectedIndex != -1) {
                    selectedIndex += printersConfigurationPOS.availableRemotePrinters?.size ?: 0
                    if (printersConfigurationPOS.buildInPrinter != null) selectedIndex++
                }
            }
        }

        printerPickerDialog = MaterialDialog(activity as Activity).apply {
            // The callback turns the flat row index back into a printer and a type, using the same
            // order the titles were built in.
            listItemsSingleChoice(items = printersTitles, initialSelection = selectedIndex) { _, index, text ->
                var type: PrinterType? = null
                var printerDB: PrinterDB? = null

                if (printersConfigurationPOS.buildInPrinter != null) {
                    if (index == 0) {
                        printerDB = printersConfigurationPOS.buildInPrinter
                        type = PrinterType.BUILD_IN
                    } else if (index <= (printersConfigurationPOS.availableRemotePrinters?.size ?: 0)) {
                        printerDB = printersConfigurationPOS
                                .availableRemotePrinters?.get(index - 1)
                        type = PrinterType.REMOTE
                    } else {
                        printerDB = printersConfigurationPOS
                                .availableUsbPrinters?.get(index - 1
                                        - (printersConfigurationPOS.availableRemotePrinters?.size ?: 0))
                        type = PrinterType.USB
                    }
                } else {
                    // With no built-in printer, rows start directly with the remotes, so no offset
                    // of one is subtracted.
                    if (index < (printersConfigurationPOS.availableRemotePrinters?.size ?: 0)) {
                        printerDB = printersConfigurationPOS
                                .availableRemotePrinters?.get(index)
                        type = PrinterType.REMOTE
                    } else {
                        printerDB = printersConfigurationPOS
                                .availableUsbPrinters?.get(index
                                        - (printersConfigurationPOS.availableRemotePrinters?.size ?: 0))
                        type = PrinterType.USB
                    }
                }

                // The presenter gets both the entity and its type, because the same printer list
                // mixes three kinds of connection.
                presenter.onPrinterPicked(printerDB = printerDB,
                        pickedPrinterType = type)
            }
            positiveButton(R.string.pick)

            show()
        }
    }

    override fun showUsbPrinterPicker(currentConfiguration: ConfigurationForUi, printers: List<SettingsUsbDevice>, pickedIndex: Int) {
        kitchenPrinterPickerDialog?.dismiss()
        // Row positions match the printers list one-to-one, so the callback can index it directly.
        val printersTitles = printers.map { return@map it.name }
        kitchenPrinterPickerDialog = MaterialDialog(activity as Activity).apply {
            listItemsSingleChoice(items = printersTitles, initialSelection = pickedIndex) { _, index, text ->
                if (index in 0..printers.lastIndex) {
                    presenter.onKitchenPrinterPicked(currentConfiguration, printers[index])
                }
            }
            positiveButton(R.string.pick)

            show()
        }
    }

    override fun showLabelPrinterIpAddressPicker(ipAddress: String) {
        ipAddressDialog?.dismiss()
        ipAddressDialog = IpAddressDialog()
        ipAddressDialog?.parentView = object : IpAddressParentView {
            override fun onIpAddressPicked(ip: String) {
                presenter.onLabelPrinterIpPicked(ip)
            }
        }
        // Prefills the dialog with the address the presenter passed in.
        ipAddressDialog?.injectedIpAddress = ipAddress
        ipAddressDialog?.show(childFragmentManager, IpAddressDialog::class.java.name)
    }

    override fun showPaymentTerminalIpAddressPicker(ipAddress: String) {
        ipAddressDialog?.dismiss()
        ipAddressDialog = IpAddressDialog()
        // Same as the label-printer picker except that the picked address goes to the
        // payment-terminal handler.
        ipAddressDialog?.parentView = object : IpAddressParentView {
            override fun onIpAddressPicked(ip: String) {
                presenter.onPaymentTerminalIpPicked(ip)
            }
        }
        ipAddressDialog?.injectedIpAddress = ipAddress
        ipAddressDialog?.show(childFragmentManager, IpAddressDialog::class.java.name)
    }

    override fun startDeltaConsumptionService() {
        // The application context keeps the service start independent of this fragment's lifetime.
        // The !! throws if the fragment has no activity attached.
        DeltaConsumingService.start(context = activity?.applicationContext!!)
    }

    override fun setProgressbarVisibility(visible: Boolean) {
        (progressDialog ?: childFragmentManager.findFragmentByTag(ProgressDialog::class.java.name) as? ProgressDialog)?.dismiss()
        if (visible) {
            progressDialog = ProgressDialog()
            progressDialog?.show(childFragmentManager, ProgressDialog::class.java.name)
        }
    }

    override fun showPrinterSettingsForUsbPrinterDialog(printerDB: PrinterDB?) {
        printerSettingsDialog?.dismiss()
        printerSettingsDialog = PrinterSettingsDialog.createInstance(object : PrinterSettingsParentView {
            override fun onOkClicked(fastDataTransfer: Boolean, paperWidth: String?, encoding: String?, fastBitmapPrinting: Boolean) {
                // Null paper width and encoding reach the presenter as empty strings.
                presenter.onUSBPrinterSettingPicked(printerDB!!, fastDataTransfer, paperWidth.orEmpty(), encoding.orEmpty(), fastBitmapPrinting)
            }
        })
        printerSettingsDialog?.show(childFragmentManager,
                PrinterSettingsDialog::class.java.name)
    }

    override fun showPeripheryListForPing(printers: List<PrinterDB>) {
        peripheryListDialog?.dismiss()

        // Each row shows the printer name and its target, so printers with the same name can still
        // be told apart.
        val printerTitles = printers.map { return@map "${it.printerName} ${it.printerTarget}" }

        peripheryListDialog = MaterialDialog(activity as Activity)
                .title(R.string.ping_periphery)
        // Row index equals the position in printers, and the picked entity is sent to the
        // presenter for a ping.
        peripheryListDialog?.listItems(null, printerTitles) { _, index, _ ->
            presenter.onPrinterPickedForPing(printers[index])
        }
        peripheryListDialog?.show()
    }

    override fun showWeighMachinesList(machine: WeightMachine, machines: List<SettingsUsbDevice>) {
        peripheryListDialog?.dismiss()

        val printerTitles = machines.map { return@map "${it.manufacturerName} ${it.name}" }

        peripheryListDialog = MaterialDialog(activity as Activity)
        // The machine being configured is passed back unchanged along with the chosen USB device.
        peripheryListDialog?.listItems(null, printerTitles) { _, index, _ ->
            findPresenter().onWeighMachineUsbDevicePicked(machine, machines[index])
        }
        peripheryListDialog?.show()
    }

    override fun showWeighMachinesProducers(producers: List<String>) {
        peripheryListDialog?.dismiss()

        val producersList = producers.toMutableList()
        // A "not picked" entry is put in front, which shifts every producer down by one row.
        producersList.add(0, getString(R.string.not_picked))

        peripheryListDialog = MaterialDialog(activity as Activity)
        peripheryListDialog?.listItems(null, producersList) { _, index, _ ->
            if (index == 0) {
                findPresenter().onWeighMachineCleared()
            } else {
                findPresenter().onWeighMachineProducerPicked(producers[index - 1])
            }
        }
        peripheryListDialog?.show()
    }

    override fun showUsbScannerPicker(devices: List<SettingsUsbDevice>) {
        peripheryListDialog?.dismiss()

        val printerTitles = devices.map { return@map it.name }

        peripheryListDialog = MaterialDialog(activity as Activity)
        // The chosen device is read by row index from devices, since the titles are in the same
        // order.
        peripheryListDialog?.listItems(null, printerTitles) { _, index, _ ->
            presenter.onScannerPicked(devices[index])
        }
        peripheryListDialog?.show()
    }

    override fun showWeightInKgPicker(pickedProducer: String?) {
        peripheryListDialog?.dismiss()

        // The enum names themselves are the titles, so the list shows KG and G100 in declaration
        // order.
        val weightingOptions = WeightingOptions.values().map { return@map it.name }

        peripheryListDialog = MaterialDialog(activity as Activity)
        peripheryListDialog?.listItems(null, weightingOptions) { _, index, _ ->
            presenter.onWeightInKgStatePicked(pickedProducer, WeightingOptions.KG.name == weightingOptions[index])
        }
        peripheryListDialog?.show()
    }
}
