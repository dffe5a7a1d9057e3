/*
 * Drives the device setup dialog for one DeviceType and loads its title and rows from
 * SettingsDataInteractor on first attach. Typed IP text arrives through onIpEntered and is held
 * until save. On save it is either registered as a guest or kitchen printer address or stored as
 * the payment terminal address. USB rows pick a printer by its connection type. A successful
 * printer pick opens the printer settings view, whose result ends in onPrinterSettingsPicked and
 * closes the view, while any failure shows an error toast.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import com.arellomobile.mvp.InjectViewState
import com.briraren.somaprinterssdk.entities.PrinterConnectionType
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupListener
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import org.koin.core.component.inject

@InjectViewState
class DeviceSetupPresenter(private val deviceType: DeviceType) : BasePresenter<DeviceSetupView>(),
    DeviceSetupListener {

    /**
     * Koin resolves this lazily, on first use.
     */
    private val settingsDataInteractor: SettingsDataInteractor by inject()
    /**
     * Holds the latest value from onIpEntered and stays empty if the user saves without typing
     * one.
     */
    private var ip = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setTitle(settingsDataInteractor.getTitleRes(deviceType))
        addDisposable(
            settingsDataInteractor.getDeviceSetupDataItems(deviceType)
                .subscribe(
                    { viewState.showData(it) },
                    { viewState.showErrorToast(it.message) }
                )
        )
    }

    fun onCancelClicked() {
        viewState.closeView()
    }

    fun onSaveClicked() {
        // Other device types have no save action, so the dialog stays open.
        when (deviceType) {
            DeviceType.GuestPrinter -> handleGuestPrinterSave()
            DeviceType.KitchenPrinter -> handleKitchenPrinterSave()
            DeviceType.PaymentTerminal -> handlePaymentTerminalSave()
            else -> {
            }
        }
    }

    /**
     * On success the settings view opens; the dialog closes only after those settings are picked.
     */
    private fun handleKitchenPrinterSave() {
        addDisposable(
            settingsDataInteractor.pickIpPrinterAsKitchenPrinter(ip)
                .subscribe(
                    { viewState.showPrinterSettingsView() },
                    { viewState.showErrorToast(it.message) }
                )
        )
    }

    private fun handlePaymentTerminalSave() {
        // The payment terminal takes no further settings, so the view closes right after the
        // address is stored.
        settingsDataInteractor.setPaymentTerminalIpAddress(ip)
        viewState.closeView()
    }

    /**
     * Same flow as the kitchen case, but the IP printer is registered as the POS printer.
     */
    private fun handleGuestPrinterSave() {
        addDisposable(
            settingsDataInteractor.pickIpPrinterAsPosPrinter(ip)
                .subscribe(
                    { viewState.showPrinterSettingsView() },
                    { viewState.showErrorToast(it.message) }
                )
        )
    }

    override fun onUsbClicked(name: String) {
        //not supported
        viewState.showInfoToast("under dev")
    }

    override fun onUsbClicked(printerDB: PrinterDB) {
        // USB picks act only for guest and kitchen printers; other types ignore the click.
        when (deviceType) {
            DeviceType.GuestPrinter -> handlePosUsbPrinterPick(printerDB)
            DeviceType.KitchenPrinter -> handleKitchenUsbPrinterPick(printerDB)
            else -> {
            }
        }
    }

    private fun handleKitchenUsbPrinterPick(printerDB: PrinterDB) {
        // Only WIRED printers are accepted here. printerTarget must hold a number as text, for
        // example "1234" becomes 1234L, and a missing name is sent as empty.
        when (printerDB.printerConnectionType) {
            PrinterConnectionType.WIRED.name -> {
                addDisposable(
                    settingsDataInteractor.pickUsbPrinterAsKitchenPrinter(
                        printerDB.printerTarget!!.toLong(),
                        printerDB.printerName ?: ""
                    )
                        .subscribe(
                            { viewState.showPrinterSettingsView() },
                            { viewState.showErrorToast(it.message) }
                        )
                )
            }
            else -> {
            }
        }
    }

    private fun handlePosUsbPrinterPick(printerDB: PrinterDB) {
        when (printerDB.printerConnectionType) {
            // The built-in printer skips the settings step, so success closes the view directly.
            PrinterConnectionType.BUILT_IN.name -> {
                addDisposable(settingsDataInteractor.pickBuildInPrinterAsPosPrinter()
                    .subscribe({ viewState.closeView() },
                        { viewState.showErrorToast(it.message) }
                    )
                )
            }
            // Wired USB printers go through the settings dialog, like IP printers.
            PrinterConnectionType.WIRED.name -> {
                addDisposable(
                    settingsDataInteractor.pickUsbPrinterAsPosPrinter(
                        printerDB.printerTarget!!.toLong(),
                        printerDB.printerName ?: ""
                    ).subscribe({ viewState.showPrinterSettingsView() },
                        { viewState.showErrorToast(it.message) })
                )
            }
            else -> {
            }
        }
    }

    /**
     * The dialog passes its fastDataTransfer value in as supportLegacyModels. An empty string
     * stands for a missing width or encoding. This same call runs whichever pick opened the
     * settings view.
     */
    fun onPrinterSettingsPicked(
        supportLegacyModels: Boolean,
        paperWidth: String,
        encoding: String,
        fastBitmapPrinting: Boolean
    ) {
        settingsDataInteractor.updatePOSUsbPrinterSettings(
            supportLegacyModels, paperWidth, encoding, fastBitmapPrinting
        )
        viewState.closeView()
    }

    override fun onIpEntered(ip: String) {
        // Each call overwrites the last, so only the latest entry is saved.
        this.ip = ip
    }
}
