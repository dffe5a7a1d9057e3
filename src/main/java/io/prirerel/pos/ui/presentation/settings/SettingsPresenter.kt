/*
 * Drives the POS settings screen. Once the view first attaches, the presenter loads the settings
 * data through SettingsDataInteractor and pushes it to SettingsView, then responds to the view's
 * clicks and picker results. Many actions take two steps: a click handler opens a picker on the
 * view, and a public "picked" method, called back with the user's choice, stores it through the
 * interactor and calls loadData so the screen redraws from stored state. The kitchen printers
 * configuration from the latest load is cached in a field and edited in place before being saved.
 * Every subscription is registered with addDisposable, and many error handlers are empty.
 */
package io.prirerel.pos.ui.presentation.settings

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.domain.data.WeightHelperImpl
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.KitchenDisplaySystemInteractor
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractor
import io.prirerel.pos.ui.presentation.settings.adapters.SettingsContentClickListener
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.USBKitchenPrintersConfigurationForUI
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine
import io.prirerel.pos.ui.presentation.settings.interactors.SettingsDataInteractor
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

@InjectViewState
class SettingsPresenter : BasePresenter<SettingsView>(), SettingsContentClickListener {

    private val settingsDataInteractor: SettingsDataInteractor by inject()
    private val kitchenDisplaySystemInteractor: KitchenDisplaySystemInteractor by inject()
    private val printersInteractor: PrintersInteractor by inject()

    /**
     * Caches the kitchen printers configuration from the most recent loadData emission. It stays
     * null until the first load emits, and while it is null onKitchenPrinterPicked drops the
     * user's pick.
     */
    private var usbKitchenPrintersConfigurationForUI: USBKitchenPrintersConfigurationForUI? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    /**
     * Reloads the whole screen and is called after each successful save. Errors are swallowed, so
     * on failure the view keeps showing whatever it showed before.
     */
    private fun loadData() {
        addDisposable(
            settingsDataInteractor.getData()
                .map {
                    // keep the kitchen printers configuration for later edits
                    usbKitchenPrintersConfigurationForUI=it.usbKitchenPrintersConfiguration
                    // The map hands the item on unchanged, so the cache is filled before
                    // showSettingsData receives the same object.
                    it
                }
                .subscribe(
                    viewState::showSettingsData,
                    {}
                )
        )
    }

    override fun onUpdateAppClicked() {
        viewState.showUpdateDialogView()
    }

    override fun onPrinterPickedClicked() {
        addDisposable(
            settingsDataInteractor.getPrinterConfiguration()
                .subscribe(
                    viewState::showPrinterPicker,
                    {
                        viewState.showErrorToast(it.message)
                    }
                )
        )
    }

    /**
     * If either argument is null, nothing happens. Remote and built-in printers are saved right
     * away and then reloaded. A USB printer is not saved here: it first needs the settings dialog,
     * whose result arrives in onUSBPrinterSettingPicked.
     */
    fun onPrinterPicked(printerDB: PrinterDB?, pickedPrinterType: PrinterType?) {
        if (printerDB == null || pickedPrinterType == null) return

        when (pickedPrinterType) {
            PrinterType.REMOTE -> {
                // A remote printer without an id is silently ignored.
                if (printerDB.id != null) {
                    addDisposable(
                        settingsDataInteractor.pickRemotePrinterAsPosPrinter(printerDB.id!!)
                            .subscribe(
                                {
                                    loadData()
                                },
                                {}
                            )
                    )
                }
            }
            PrinterType.BUILD_IN -> {
                addDisposable(
                    settingsDataInteractor.pickBuildInPrinterAsPosPrinter()
                        .subscribe(
                            {
                                loadData()
                            },
                            {}
                        )
                )
            }
            PrinterType.USB -> viewState.showPrinterSettingsForUsbPrinterDialog(printerDB)
            else -> {}
        }
    }

    /**
     * The printer is saved only when printerTarget is present and passes isInt; for example "1234"
     * becomes 1234L. A null target or a non-numeric one skips everything, including the printer
     * settings.
     */
    fun onUSBPrinterSettingPicked(
        printerDB: PrinterDB,
        supportLegacyModels: Boolean,
        paperWidth: String,
        encoding: String,
        fastBitmapPrinting: Boolean
    ) {
        printerDB.printerTarget?.let {
            if (it.isInt()) {
                addDisposable(
                    settingsDataInteractor.pickUsbPrinterAsPosPrinter(
                        it.toLong(),
                        printerDB.printerName ?: ""
                    )
                        .subscribe(
                            {
                                // The legacy, paper width, encoding and fast bitmap settings are
                                // written only after the USB printer pick completes successfully,
                                // and loadData runs after them.
                                settingsDataInteractor.updatePOSUsbPrinterSettings(
                                    supportLegacyModels,
                                    paperWidth,
                                    encoding,
                                    fastBitmapPrinting
                                )
                                loadData()
                            },
                            {}
                        )
                )
            }
        }
    }

    /**
     * targetIndex is -1 when no listed device has an id equal to the configured device's id. The
     * picker receives that value unchanged.
     */
    override fun onKitchenPrinterClicked(printerConfiguration: ConfigurationForUi) {
        addDisposable(
            settingsDataInteractor.getAvailableUsbDevices()
                .subscribe(
                    { usbDevices ->
                        val targetIndex =
                            usbDevices.indexOfFirst { it.id == printerConfiguration.targetUsbDevice?.id }

                        viewState.showUsbPrinterPicker(
                            printerConfiguration,
                            usbDevices,
                            targetIndex
                        )
                    },
                    {}
                )
        )
    }

    /**
     * The new target is assigned to printerConfiguration, but the cached configuration is what
     * gets saved. The change therefore reaches storage only if printerConfiguration is an object
     * held inside that cached configuration.
     */
    fun onKitchenPrinterPicked(printerConfiguration: ConfigurationForUi, pickedUsbDevice: SettingsUsbDevice) {
        usbKitchenPrintersConfigurationForUI?.let {
            printerConfiguration.targetUsbDevice = pickedUsbDevice
            addDisposable(
                settingsDataInteractor.setupUSBKitchenPrintersConfiguration(it)
                    .subscribe(
                        {
                            loadData()
                        },
                        {}
                    )
            )
        }
    }

    /**
     * Reads the stored IP synchronously so the picker can open pre-filled with it.
     */
    override fun onLabelPrinterClicked() {
        val ip = settingsDataInteractor.getLabelIpAddress()

        viewState.showLabelPrinterIpAddressPicker(ip)
    }

    override fun onPaymentTerminalClicked() {
        val ip = settingsDataInteractor.getPaymentTerminalIpAddress()

        viewState.showPaymentTerminalIpAddressPicker(ip)
    }

    /**
     * The IP is stored synchronously, then the screen reloads to show it.
     */
    fun onLabelPrinterIpPicked(ip: String) {
        settingsDataInteractor.setLabelIpAddress(ip)

        loadData()
    }

    fun onPaymentTerminalIpPicked(ip: String) {
        settingsDataInteractor.setPaymentTerminalIpAddress(ip)

        loadData()
    }

    /**
     * Starts the delta consumption service but does not wait for any signal from it. The progress
     * bar is instead hidden after a fixed 2 second delay, and the data is reloaded on both the
     * success and the error path.
     */
    override fun onRefreshDeltaConsumptionClicked() {
        viewState.setProgressbarVisibility(true)
        viewState.startDeltaConsumptionService()
        addDisposable(
            Completable.complete()
                .observeOn(Schedulers.computation())
                .delay(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.setProgressbarVisibility(false)
                        loadData()
                    }, {
                        viewState.setProgressbarVisibility(false)
                        loadData()
                    }
                )
        )
    }

    /**
     * Sends the configuration to all kitchen display systems. If the send does not finish within
     * 10 seconds, timeout fails it and it takes the error path.
     */
    override fun onDisplaySystemsSyncClicked() {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            kitchenDisplaySystemInteractor.sendConfigDataAllDisplaySystems()
                .timeout(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.setProgressbarVisibility(false)
                        viewState.showSuccessToast(settingsDataInteractor.getSuccessDisplaySystemsSyncMessage())
                    }, {
                        viewState.setProgressbarVisibility(false)
                        // The error text joins the interactor's connectivity message and the
                        // exception message with ": ".
                        viewState.showErrorToast("${settingsDataInteractor.getErrorDueToConnectivityEstablishingMessage()}: ${it.message}")
                    }
                )
        )
    }

    /**
     * On error the progress bar is hidden and a toast is shown, but there is no reload, so the
     * screen keeps the previous master state.
     */
    override fun onMakeMeMasterPOSClicked() {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            settingsDataInteractor.setCurrentDeviceAsMasterPOS()
                .subscribe(
                    {
                        viewState.setProgressbarVisibility(false)
                        loadData()
                    }, {
                        viewState.showErrorToast(it.message)
                        viewState.setProgressbarVisibility(false)
                    }
                )
        )
    }

    /**
     * Lists the IP printers that can be pinged. An empty list produces an error toast instead of
     * an empty picker, and the user's choice comes back through onPrinterPickedForPing.
     */
    override fun onPingPeripheryClicked() {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            settingsDataInteractor.getIpPrinters()
                .subscribe(
                    { list ->
                        viewState.setProgressbarVisibility(false)
                        if (list.isEmpty()) {
                            viewState.showErrorToast("no printers to ping")
                        } else {
                            viewState.showPeripheryListForPing(list)
                        }
                    },
                    {
                        viewState.setProgressbarVisibility(false)
                        viewState.showErrorToast(it.message)
                    }
                )
        )
    }

    fun onPrinterPickedForPing(printerDB: PrinterDB) {
        printTestPage(printerDB)
    }

    /**
     * The progress bar is hidden on both outcomes. Success shows the interactor's test page text,
     * and failure shows the exception message.
     */
    private fun printTestPage(printerDB: PrinterDB) {
        viewState.setProgressbarVisibility(true)
        addDisposable(
            printersInteractor.printTestPage(printerDB)
                .subscribe(
                    {
                        viewState.showInfoToast(settingsDataInteractor.getSuccessTextForTestPage())
                        viewState.setProgressbarVisibility(false)
                    },
                    {
                        viewState.showErrorToast(it.message)
                        viewState.setProgressbarVisibility(false)
                    }
                )
        )
    }

    override fun onWeighingMachineClicked() {
        // Offers the titles of all WeightMachines constants in declaration order; the chosen title
        // returns through onWeighMachineProducerPicked.
        viewState.showWeighMachinesProducers(WeightHelperImpl.WeightMachines.values().toList().map { it.title })
    }

    fun onWeighMachineProducerPicked(producer: String?) {
        viewState.showWeightInKgPicker(producer)
    }

    /**
     * The kg flag is saved first, whatever the producer. CAS then needs a USB device picked; IMIN
     * is saved at once. Any other title, or null, stores only the flag and does not reload.
     */
    fun onWeightInKgStatePicked(pickedProducer: String?, weightInKg: Boolean) {
        settingsDataInteractor.saveWeightInKgState(weightInKg)

        // The machine starts with device id 0L. For CAS it is replaced in
        // onWeighMachineUsbDevicePicked; IMIN keeps it.
        val weighMachine = WeightMachine(pickedProducer, 0L)
        when (pickedProducer) {
            WeightHelperImpl.WeightMachines.CAS.title -> pickUsbDeviceForMachine(weighMachine)
            WeightHelperImpl.WeightMachines.IMIN.title -> {
                settingsDataInteractor.saveWeighMachine(weighMachine)

                loadData()
            }
        }
    }

    /**
     * Errors while listing USB devices are ignored, so the device list simply does not appear.
     */
    private fun pickUsbDeviceForMachine(machine: WeightMachine) {
        addDisposable(
            settingsDataInteractor.getAvailableUsbDevices()
                .subscribe(
                    {
                        viewState.showWeighMachinesList(machine, it)
                    },
                    {}
                )
        )
    }

    /**
     * Mutates the machine object passed back from the picker, then saves it and reloads.
     */
    fun onWeighMachineUsbDevicePicked(weightMachine: WeightMachine, usbDevice: SettingsUsbDevice) {
        weightMachine.deviceId = usbDevice.id
        settingsDataInteractor.saveWeighMachine(weightMachine)

        loadData()
    }

    fun onWeighMachineCleared() {
        settingsDataInteractor.clearWeighMachine()

        loadData()
    }

    override fun onDeviceIdClicked(deviceId: String) {
        // Copies the id and then confirms with a toast; nothing is reloaded.
        settingsDataInteractor.copyTextToClipBoard(deviceId)

        viewState.showInfoToast(settingsDataInteractor.getMessageForSuccessfulCopying())
    }

    fun onScannerPicked(usbDevice: SettingsUsbDevice) {
        // Only the device name is stored, and there is no reload afterwards.
        settingsDataInteractor.savePickedScanner(usbDevice.name)
    }

    override fun onScannerClicked() {
        // Passes false to getAvailableUsbDevices, whereas the other callers use its default, and
        // observes the result on the main thread before opening the scanner picker.
        addDisposable(
            settingsDataInteractor.getAvailableUsbDevices(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { usbDevices ->
                        viewState.showUsbScannerPicker(usbDevices)
                    },
                    {}
                )
        )
    }
}
