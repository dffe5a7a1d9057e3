/*
 * Reads and writes the device and printer settings behind the settings and device-setup screens.
 * It mostly uses the injected SharedPrefs keys, plus the printer table from DBManager, USB and
 * built-in printers from ResourceManager, and attached hardware from the Android UsbManager. The
 * pick methods store a printer type together with its id, IP or USB name, and
 * getPickedPrinterTitle reads those same keys back to label the choice, so the writers and that
 * reader must agree on which keys each type uses. getData and getDevicesDataItems build screen
 * models by calling the private helpers in turn, some of which block on database Singles inside
 * background work. Most Rx results are produced on an io or computation scheduler and delivered on
 * the Android main thread.
 */
package io.prirerel.pos.ui.presentation.settings.interactors

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import com.google.gson.Gson
import com.briraren.enumerated.UserRole
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.somaprinterssdk.entities.PrinterConnectionType
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.delta.DeltasManager
import io.prirerel.pos.domain.data.entities.BusinessType
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.devices.entities.DeviceType
import io.prirerel.pos.ui.presentation.devices.entities.Item
import io.prirerel.pos.ui.presentation.devices.entities.ViewType
import io.prirerel.pos.ui.presentation.dialog_devicesetup.adapters.DeviceSetupViewType
import io.prirerel.pos.ui.presentation.settings.entities.Configuration
import io.prirerel.pos.ui.presentation.settings.entities.ConfigurationForUi
import io.prirerel.pos.ui.presentation.settings.entities.POSPrinterConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType as PosPrinterType
import io.prirerel.pos.ui.presentation.settings.entities.SettingsData
import io.prirerel.pos.ui.presentation.settings.entities.SettingsUsbDevice
import io.prirerel.pos.ui.presentation.settings.entities.USBKitchenPrintersConfiguration
import io.prirerel.pos.ui.presentation.settings.entities.USBKitchenPrintersConfigurationForUI
import io.prirerel.pos.ui.presentation.settings.entities.WeightMachine
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList
import org.koin.core.component.inject

/**
 * Implements SettingsDataInteractor with no mutable state of its own, so every value it returns is
 * rebuilt from preferences, the database or the USB system on each call.
 */
class SettingsDataInteractorImpl : SettingsDataInteractor {

    /**
     * Koin's inject() is lazy, so each dependency is resolved on first use rather than at
     * construction.
     */
    private val sharedPrefs: SharedPrefs by inject()
    private val dbManager: DBManager by inject()
    private val resourceManager: ResourceManager by inject()
    private val context: Context by inject()
    /**
     * This Gson instance encodes and decodes the kitchen printer configuration and the user JSON,
     * while getData decodes the merchant with the instance held by SharedPrefsImpl.
     */
    private val gson = Gson()
    private val deltasManager: DeltasManager by inject()
    private val apiManager: APIManager by inject()

    /**
     * Replaces the whole saved kitchen configuration with one entry per pair in the UI model,
     * serialized as JSON under KEY_USB_KITCHEN_PRINTERS_CONFIGURATION. A printer without an id is
     * stored as 0. A pair with no target device stores a null target and builtIn false.
     * getUsbKitchenPrintersConfigurationForUI reads this JSON back and matches entries by printer
     * id.
     */
    override fun setupUSBKitchenPrintersConfiguration(usbKitchenPrintersConfigurationForUI: USBKitchenPrintersConfigurationForUI): Completable {
        return Completable.create {
            val configurations = ArrayList<Configuration>()
            usbKitchenPrintersConfigurationForUI.usbPrinterTargetPairs
                .forEach { printerConfig ->

                    configurations.add(
                        Configuration(
                            printerConfig.printer.id ?: 0L,
                            printerConfig.targetUsbDevice?.id,
                            printerConfig.targetUsbDevice?.builtIn ?: false
                        )
                    )
                }

            val configuration = USBKitchenPrintersConfiguration(
                configurations
            )
            // The write happens inside create, so nothing is saved until the Completable is
            // subscribed, and the work then runs on the io scheduler.
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_USB_KITCHEN_PRINTERS_CONFIGURATION.name,
                gson.toJson(configuration)
            )

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Lists the built-in printer first, with id 0 and builtIn true, when it is requested and
     * ResourceManager returns one. After it come every USB printer from ResourceManager, in that
     * list's order, with builtIn false.
     */
    override fun getAvailableUsbDevices(includeBuildInPrinterUsb: Boolean): Single<List<SettingsUsbDevice>> {
        return Single.create<List<SettingsUsbDevice>> { emitter ->
            val buildInPrinterDB = resourceManager.getBuildInPrinter()
            val availableDevices = LinkedList<SettingsUsbDevice>()

            if (includeBuildInPrinterUsb && buildInPrinterDB != null) {
                val targetId: Long = 0L
                val printerName: String = buildInPrinterDB.printerName ?: ""
                val manufacturer = buildInPrinterDB.printerProducer ?: ""
                val builtIn = true

                val availableDevice = SettingsUsbDevice(
                    id = targetId, name = printerName, manufacturerName = manufacturer,
                    builtIn = builtIn
                )

                availableDevices.add(
                    availableDevice
                )
            }

            resourceManager.getUsbPrinters().forEach {

                // printerTarget becomes the numeric id only when it is present and passes isInt.
                // For example, "7" gives 7, while null or a value failing isInt gives 0, the same
                // id the built-in entry uses, so such entries cannot be told apart by id alone.
                val targetId = it.printerTarget.let {
                    if (it != null && it.isInt()) {
                        it.toLong()
                    } else {
                        0L
                    }
                }

                val printerName = it.printerName ?: ""
                val manufacturer = it.printerProducer ?: ""
                val builtIn = false

                val availableDevice = SettingsUsbDevice(
                    id = targetId, name = printerName, manufacturerName = manufacturer,
                    builtIn = builtIn
                )

                availableDevices.add(
                    availableDevice
                )

            }

            emitter.onSuccess(availableDevices)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gathers the choices for the POS printer picker: database printers whose type is POS and
     * whose connection is WIFI, all USB printers, and the built-in printer. It adds the currently
     * picked type and remote id from preferences. blockingGet holds the io thread that runs this
     * create block until the printer list arrives.
     */
    override fun getPrinterConfiguration(): Single<POSPrinterConfiguration> {
        return Single.create<POSPrinterConfiguration> { emitter ->

            val availablePrinters = dbManager.getPrinters().blockingGet()
                .filter {
                    PrinterType.POS.name == it.printerType &&
                            PrinterConnectionType.WIFI.name == it.printerConnectionType
                }

            val availableUSBPrinters =
                resourceManager.getUsbPrinters()

            val buildInPrinter =
                resourceManager.getBuildInPrinter()


            val posPrinterType =
                sharedPrefs.getString(SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name)
            val pickedRemotePOSPrinterId =
                sharedPrefs.getLong(SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name)

            val posPrinterConfiguration =
                POSPrinterConfiguration(
                    availablePrinters,
                    availableUSBPrinters, buildInPrinter, posPrinterType, pickedRemotePOSPrinterId
                )

            emitter.onSuccess(
                posPrinterConfiguration
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * True when the stored latest version is greater than the constant 21902 written in this
     * method. getData and currentAppVersionIsNotSupported repeat the same constant, so all three
     * must change together.
     */
    override fun updateIsAvailable(): Boolean {
        val latestAppVersion = sharedPrefs.getLong(SharedPrefs.Keys.KEY_LATEST_APP_VERSION.name)
        val currentAppVersion = 21902L
        return latestAppVersion > currentAppVersion
    }

    /**
     * Same comparison as updateIsAvailable, but against the last supported version. A stored value
     * above 21902 makes this return true.
     */
    override fun currentAppVersionIsNotSupported(): Boolean {
        val lastSupportedAppVersion = sharedPrefs.getLong(SharedPrefs.Keys.KEY_LAST_SUPPORTED_APP_VERSION.name)
        val currentAppVersion = 21902L
        return lastSupportedAppVersion > currentAppVersion
    }

    /**
     * Builds the settings screen model once the printer list is emitted. observeOn(io) moves the
     * flatMap body, including every blocking helper it calls, onto the io scheduler; the result
     * then goes back to the main thread.
     */
    override fun getData(): Single<SettingsData> {

        return dbManager.getPrinters().observeOn(Schedulers.io()).flatMap {

                // The printer section shows when any database printer has type POS, whatever its
                // connection, or when ResourceManager reports a built-in printer.
                val hasPOSPrinter = it.any { printerDB -> PrinterType.POS.name == printerDB.printerType }

                // The merchant JSON is decoded with the Gson held by SharedPrefsImpl, so this step
                // requires the injected SharedPrefs to be that implementation.
                val sharedPrefsImpl = sharedPrefs as SharedPrefsImpl
                val merchantDtoJSON = sharedPrefsImpl.getString(
                    SharedPrefs.Keys.KEY_MERCHANT.name
                )
                val merchant: MerchantDto =
                    sharedPrefsImpl.gson.fromJson(merchantDtoJSON, MerchantDto::class.java)

                val accountDtoJSON = sharedPrefs.getString(
                    SharedPrefs.Keys.KEY_USER.name
                )
                val userInfoResponse: UserInfoResponse = gson.fromJson(
                    accountDtoJSON, UserInfoResponse::class.java
                )

                // The helpers named in the arguments run synchronously, in argument order, on the
                // io thread. getUsbKitchenPrintersConfigurationForUI receives the same printer
                // list that getPrinters emitted.
                val settingsData = SettingsData(
                    user = userInfoResponse, merchant = merchant,
                    latestAppVersion = sharedPrefs.getLong(SharedPrefs.Keys.KEY_LATEST_APP_VERSION.name),
                    lastSupportedAppVersion = sharedPrefs.getLong(SharedPrefs.Keys.KEY_LAST_SUPPORTED_APP_VERSION.name),
                    currentAppVersion = 21902L,
                    lastAutoSync = sharedPrefs.getLong(SharedPrefs.Keys.KEY_LAST_AUTO_SYNC_TIMESTAMP.name),
                    deltaIsAlive = deltasManager.isConnectionUp(),
                    printerSectionIsAvailable = hasPOSPrinter || resourceManager.hasBuildInPrinter(),
                    pickedPOSPrinterTitle = getPickedPrinterTitle(),
                    usbKitchenPrintersConfiguration = getUsbKitchenPrintersConfigurationForUI(it),
                    labelPrinterIpAddress = getLabelIpAddress(),
                    showDisplaySystemsSyncButtons = showSyncDisplaySystemsButton(),
                    showMakeMeMasterPOSButton = showMakeMeMasterPOSButton(),
                    deviceId = resourceManager.getDeviceId(),
                    weightMachine = getWeightMachine(),
                    paymentTerminalIp = getPaymentTerminalIpAddress(),
                    scannerDeviceName = getScannerDeviceName()
                )

                Single.just(settingsData)
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns null when the stored provider name is empty. saveWeighMachine stores an empty
     * provider for a null producer, so that case also reads back as no machine, whatever device id
     * was saved.
     */
    private fun getWeightMachine(): WeightMachine? {
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_PROVIDER.name).run {
            val deviceId = sharedPrefs.getLong(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_DEVICE_ID.name)
            if (isEmpty()) null else WeightMachine(this, deviceId = deviceId)
        }
    }

    /**
     * The button shows only when three things hold: the master POS setup flag is set, this
     * device's id differs from the stored master device id, and the stored role is not POS_RIDER.
     * A device already recorded as master therefore never sees it.
     */
    private fun showMakeMeMasterPOSButton(): Boolean {
        return sharedPrefs.getBool(
            SharedPrefs.PrivateSetterKeys.KEY_IS_MASTER_POS_SETUP.name
        ) && sharedPrefs.getString(SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name) != resourceManager.getDeviceId() && UserRole.POS_RIDER.name != sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_ROLE.name)
    }

    /**
     * Hidden when the database holds neither ADS nor KDS entries; otherwise shown for every role
     * except POS_RIDER. Both containment checks block on their Singles, so callers keep this off
     * the main thread, as getData does.
     */
    private fun showSyncDisplaySystemsButton(): Boolean {
        if (!dbManager.containsADS().blockingGet() && !dbManager.containsKDS().blockingGet()) {
            return false
        }

        return UserRole.POS_RIDER.name != sharedPrefs.getString(SharedPrefs.Keys.KEY_USER_ROLE.name)
    }

    /**
     * Pairs every wired kitchen printer with its saved USB target. Each printer starts unpaired.
     * If saved JSON exists, a printer whose id equals an entry's remoteId takes the current USB
     * device whose id equals that entry's targetId. Example: a saved remoteId 5 with targetId 3
     * gives printer 5 device 3 while device 3 is listed, and no device once it is gone.
     */
    private fun getUsbKitchenPrintersConfigurationForUI(availablePrinters: List<PrinterDB>): USBKitchenPrintersConfigurationForUI {
        val availableKitchenPrinters = availablePrinters.filter { PrinterConnectionType.WIRED.name == it.printerConnectionType && PrinterType.KITCHEN.name == it.printerType }

        // Targets are resolved against this current list, so a saved target that is not listed now
        // comes back as null, even though the preference still holds it until
        // setupUSBKitchenPrintersConfiguration overwrites it.
        val availableUsbDevices = getAvailableUsbDevices().blockingGet()

        val usbKitchenPrintersConfigurationJSON =
            sharedPrefs.getString(SharedPrefs.Keys.KEY_USB_KITCHEN_PRINTERS_CONFIGURATION.name)

        val usbKitchenPrintersConfigurationForUI =
            USBKitchenPrintersConfigurationForUI(availableKitchenPrinters.map { printerDB ->
                ConfigurationForUi(
                    printer = printerDB,
                    targetUsbDevice = null
                )
            })


        // With no saved JSON, or if parsing or matching throws, every printer is returned with a
        // null target.
        if (usbKitchenPrintersConfigurationJSON.isNotEmpty()) {
            try {
                val usbKitchenPrintersConfiguration =
                    gson.fromJson(
                        usbKitchenPrintersConfigurationJSON,
                        USBKitchenPrintersConfiguration::class.java
                    )

                usbKitchenPrintersConfigurationForUI.usbPrinterTargetPairs.forEach { printerConfig ->
                    val savedPair =
                        usbKitchenPrintersConfiguration.remoteIdTargetPairs.firstOrNull { savedPrinterconfig ->
                            savedPrinterconfig.remoteId == printerConfig.printer.id
                        }
                    // Only a printer with a saved entry gets a target. firstOrNull means a target
                    // id shared by several devices, such as 0, resolves to the first device in
                    // list order.
                    if (savedPair != null) {
                        printerConfig.targetUsbDevice =
                            availableUsbDevices.firstOrNull { usbDevice ->
                                usbDevice.id == savedPair.targetId
                            }
                    }
                }
            } catch (e: Exception) {
                //no op
            }
        }

        return usbKitchenPrintersConfigurationForUI
    }

    /**
     * Derives the picked POS printer's label from the type key. BUILD_IN gives the localized
     * built-in text, REMOTE gives the database printer name, USB gives the matching USB printer
     * name, and IP gives the stored address. Any other or missing type gives null. A null or blank
     * result makes handleGuestPrinterDevice list the guest printer as not configured.
     */
    private fun getPickedPrinterTitle(): String? {
        val pickedPrinterType =
            sharedPrefs.getString(SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name)

        var posPrinterTitle: String? = null

        when (pickedPrinterType) {
            PosPrinterType.BUILD_IN.name -> {
                return context.getString(R.string.built_in)
            }
            PosPrinterType.REMOTE.name -> {

                val remotePrinterId =
                    sharedPrefs.getLong(
                        SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name
                    )
                // Id 0 means nothing is picked. The existence check runs before getPrinterById, so
                // a printer row that has been deleted yields a null title.
                if (remotePrinterId != 0L) {
                    val hasPrinter =
                        dbManager.hasPrinterById(remotePrinterId).blockingGet()

                    posPrinterTitle = if (hasPrinter) {
                        val foundPrinter =
                            dbManager.getPrinterById(remotePrinterId).blockingGet()
                        foundPrinter.printerName
                    } else {
                        null
                    }
                }
            }
            // USB picks reuse the remote id key to hold the target id. A device matches when its
            // printerTarget equals that id as text or its name equals the saved USB name, so a
            // device whose target changed is still found by name.
            PosPrinterType.USB.name -> {
                val remotePrinterId =
                    sharedPrefs.getLong(
                        SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name
                    )

                val remotePrinterUsbName =
                    sharedPrefs.getString(
                        SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID_USB_NAME.name
                    )

                // A zero id returns null before any device search, even when a USB name is saved.
                if (remotePrinterId == 0L) {
                    return null
                }

                val foundUsbDevice =
                    resourceManager.getUsbPrinters().firstOrNull {
                        remotePrinterId.toString() == it.printerTarget || remotePrinterUsbName == it.printerName
                    }

                return foundUsbDevice?.printerName
            }
            // A blank or missing IP leaves the title null.
            PosPrinterType.IP.name -> {
                val pickedPrinterIP =
                    sharedPrefs.getString(SharedPrefs.Keys.KEY_PICKED_POSPRINTER_IP.name).run {
                        if (isNullOrBlank()) {
                            null
                        } else {
                            this
                        }
                    }

                if (pickedPrinterIP != null) {
                    posPrinterTitle = pickedPrinterIP
                }
            }
        }

        return posPrinterTitle
    }

    /**
     * Marks the built-in printer as the POS printer and clears the remote id and IP keys, so
     * getPickedPrinterTitle and getPrinterConfiguration see no leftover selection.
     */
    override fun pickBuildInPrinterAsPosPrinter(): Completable {
        return Completable.create {

            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name,
                PosPrinterType.BUILD_IN.name
            )
            sharedPrefs.clear(SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name)
            sharedPrefs.clear(SharedPrefs.Keys.KEY_PICKED_POSPRINTER_IP.name)

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores type IP and the address as given, and clears the remote id. A blank address later
     * reads back as no title.
     */
    override fun pickIpPrinterAsPosPrinter(ip: String): Completable {
        return Completable.create {


            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name, PosPrinterType.IP.name
            )
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_POSPRINTER_IP.name, ip
            )
            sharedPrefs.clear(SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name)

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Kitchen picks write their own type key and the shared IP-or-USB-name key, leaving the POS
     * printer selection untouched. handleKitchenPrinterDevice treats any non-blank value in that
     * key as configured.
     */
    override fun pickIpPrinterAsKitchenPrinter(ip: String): Completable {
        return Completable.create {


            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_KITCHENPRINTER_TYPE.name, PosPrinterType.IP.name
            )
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_KITCHENPRINTER_IP_OR_USB_NAME.name, ip
            )

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores type REMOTE with the database printer id and clears the IP. getPickedPrinterTitle
     * resolves the name only while that printer row exists.
     */
    override fun pickRemotePrinterAsPosPrinter(id: Long): Completable {
        return Completable.create {


            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name,
                PosPrinterType.REMOTE.name
            )
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name, id
            )
            sharedPrefs.clear(SharedPrefs.Keys.KEY_PICKED_POSPRINTER_IP.name)

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores type USB, the target id in the key that REMOTE picks also use, and the USB name that
     * getPickedPrinterTitle uses as a fallback match. The IP key is left as it was, but it is not
     * read for the title while the type is USB.
     */
    override fun pickUsbPrinterAsPosPrinter(targetId: Long, usbName: String): Completable {
        return Completable.create {

            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_POSPRINTER_TYPE.name, PosPrinterType.USB.name
            )
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID.name, targetId
            )
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_REMOTE_POSPRINTER_ID_USB_NAME.name, usbName
            )

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun pickUsbPrinterAsKitchenPrinter(targetId: Long, usbName: String): Completable {
        return Completable.create {

            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_KITCHENPRINTER_TYPE.name, PosPrinterType.USB.name
            )
            // The kitchen USB pick writes the key shared with the kitchen IP pick, so the newest
            // kitchen pick replaces the older one whatever its type.
            sharedPrefs.save(
                SharedPrefs.Keys.KEY_PICKED_KITCHENPRINTER_IP_OR_USB_NAME.name, usbName
            )

            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Written synchronously on the caller's thread. A blank address makes handlePaymentTerminal
     * list the terminal as not configured.
     */
    override fun setPaymentTerminalIpAddress(ipAddress: String) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_PAYMENT_TERMINAL_IP_ADDRESS.name, ipAddress)
    }

    override fun setLabelIpAddress(ipAddress: String) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_LABEL_PRINTER_IP_ADDRESS.name, ipAddress)
    }

    /**
     * Returns the stored label printer address unchanged; getData passes it straight into
     * SettingsData.
     */
    override fun getLabelIpAddress(): String {
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_LABEL_PRINTER_IP_ADDRESS.name)
    }

    override fun getPaymentTerminalIpAddress(): String {
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_PAYMENT_TERMINAL_IP_ADDRESS.name)
    }

    /**
     * These message getters return localized strings from the app resources through the injected
     * Context.
     */
    override fun getErrorDueToConnectivityEstablishingMessage(): String {
        return context.getString(R.string.error_on_data_sync)
    }

    override fun getSuccessDisplaySystemsSyncMessage(): String {
        return context.getString(R.string.display_systems_successfully_synced)
    }

    override fun getSuccessTextForTestPage(): String {
        return context.getString(R.string.please_check_test_page)
    }

    /**
     * Saves the USB POS printer options synchronously on the calling thread. A null encoding is
     * stored as an empty string.
     */
    override fun updatePOSUsbPrinterSettings(
        supportLegacyModels: Boolean,
        paperWidth: String,
        encoding: String?,
        fastBitmapPrinting: Boolean
    ) {
        sharedPrefs.save(
            SharedPrefs.Keys.KEY_POS_PRINTER_USEFASTDATATRANSFER.name,
            supportLegacyModels
        )
        sharedPrefs.save(SharedPrefs.Keys.KEY_POS_PRINTER_ENCODING.name, encoding ?: "")
        sharedPrefs.save(SharedPrefs.Keys.KEY_POS_PRINTER_PAPER_WIDTH.name, paperWidth)

        sharedPrefs.save(
            SharedPrefs.Keys.KEY_POS_PRINTER_FASTBITMAPPRINTING.name,
            fastBitmapPrinting
        )
    }

    /**
     * Registers this device as master through the API. A successful response completes. Otherwise
     * the first returned error's message, or a fixed fallback text when the error list is empty,
     * becomes the error. No subscribeOn is set here; only delivery is moved to the main thread.
     */
    override fun setCurrentDeviceAsMasterPOS(): Completable {
        return apiManager.postMasterDevice(resourceManager.getDeviceId())
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    val errors = response.getErrors()

                    val errorMessage =
                        if (errors.isNotEmpty())
                            errors[0].message
                        else
                            "Oops. Something went wrong"

                    Completable.error(Throwable(errorMessage))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns every WIFI printer regardless of printer type, unlike getPrinterConfiguration, which
     * also requires type POS. The filtering runs on the computation scheduler.
     */
    override fun getIpPrinters(): Single<List<PrinterDB>> {
        return dbManager.getPrinters().observeOn(Schedulers.computation())
            .map { printers ->
                printers.filter {
                    PrinterConnectionType.WIFI.name == it.printerConnectionType
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A null producer is stored as an empty string, which getWeightMachine reads back as no
     * machine. A null device id is stored as 0.
     */
    override fun saveWeighMachine(weightMachine: WeightMachine) {
        sharedPrefs.save(
            SharedPrefs.Keys.KEY_WEIGHT_MACHINE_PROVIDER.name,
            weightMachine.producer ?: ""
        )

        sharedPrefs.save(
            SharedPrefs.Keys.KEY_WEIGHT_MACHINE_DEVICE_ID.name,
            weightMachine.deviceId ?: 0L
        )
    }

    /**
     * Removes both keys written by saveWeighMachine.
     */
    override fun clearWeighMachine() {
        sharedPrefs.clear(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_PROVIDER.name)
        sharedPrefs.clear(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_DEVICE_ID.name)
    }

    override fun saveRequestWeightOnQuantityOpening(requestOnOpening: Boolean) {
        sharedPrefs.save(
            SharedPrefs.Keys.KEY_WEIGHT_MACHINE_REQUEST_ON_OPENING.name,
            requestOnOpening
        )
    }

    override fun saveWeightInKgState(weightInKg: Boolean) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_WEIGHT_MACHINE_IN_KG.name, weightInKg)
    }

    /**
     * Places the text on the system clipboard as plain text under a fixed label.
     */
    override fun copyTextToClipBoard(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("DeliveryAddress", text))
    }

    override fun savePickedScanner(deviceName: String) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_SCANNER_USB_DEVICE_NAME.name, deviceName)
    }

    /**
     * Returns the saved scanner name only while an attached USB device reports the same product
     * name. An unplugged scanner therefore reads as null, which leaves it not configured in
     * handleScannerDevice and in SettingsData.
     */
    private fun getScannerDeviceName(): String? {
        val savedDeviceName =
            sharedPrefs.getString(SharedPrefs.Keys.KEY_SCANNER_USB_DEVICE_NAME.name)

        return if (getUsbDevices().any { savedDeviceName == it.productName }) savedDeviceName else null
    }

    /**
     * A snapshot of the USB devices attached right now, taken from the values of UsbManager's
     * device map.
     */
    private fun getUsbDevices(): List<UsbDevice> {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as UsbManager
        return usbManager.deviceList.values.toList()
    }

    override fun getMessageForSuccessfulCopying(): String {
        return context.getString(R.string.copied)
    }

    /**
     * Builds the device list. Each handler adds its device to either the configured or the
     * not-configured list. With nothing configured, the result is just the unconfigured devices,
     * with no header. Otherwise a Configured header comes first, then the configured devices, then
     * a Divider and the rest if any remain. Example: with only a terminal IP set, the list is
     * Configured, PaymentTerminal, Divider, GuestPrinter, KitchenPrinter for a food business,
     * BarcodeScanner.
     */
    override fun getDevicesDataItems(): Single<List<Item>> {

        return Single.create<List<Item>> { emitter ->

            val devicesList = LinkedList<Item>()
            val configuredDevices = LinkedList<Item>()
            val notConfiguredDevices = LinkedList<Item>()

            // The order of these calls fixes the order of rows within each group.
            handleGuestPrinterDevice(notConfiguredDevices, configuredDevices)
            handleKitchenPrinterDevice(notConfiguredDevices, configuredDevices)
            handleScannerDevice(notConfiguredDevices, configuredDevices)
            handlePaymentTerminal(notConfiguredDevices, configuredDevices)

            if (configuredDevices.isEmpty()) {
                devicesList.addAll(notConfiguredDevices)
            } else {
                devicesList.add(
                    Item(
                        viewType = ViewType.Configured,
                        deviceType = null,
                        data = null
                    )
                )
                devicesList.addAll(configuredDevices)
                if (notConfiguredDevices.isNotEmpty()) {
                    devicesList.add(
                        Item(
                            viewType = ViewType.Divider,
                            deviceType = null,
                            data = null
                        )
                    )
                    devicesList.addAll(notConfiguredDevices)
                }
            }

            emitter.onSuccess(devicesList)
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds a kitchen printer row only when the stored business type is FoodAndBusiness; for any
     * other type the list has no kitchen row. The row's data is the stored IP or USB name, and a
     * non-blank value counts as configured.
     */
    private fun handleKitchenPrinterDevice(
        notConfiguredDevices: LinkedList<Item>,
        configuredDevices: LinkedList<Item>
    ) {
        val businessType = sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_BUSINESS_TYPE.name)
        if (BusinessType.FoodAndBusiness.name == businessType) {
            val kitchenPrinter =
                sharedPrefs.getString(SharedPrefs.Keys.KEY_PICKED_KITCHENPRINTER_IP_OR_USB_NAME.name)
            val kitchenPrinterDevice = Item(
                viewType = ViewType.Device,
                deviceType = DeviceType.KitchenPrinter,
                data = kitchenPrinter
            )
            if (kitchenPrinter.isNullOrBlank()) {
                notConfiguredDevices.add(kitchenPrinterDevice)
            } else {
                configuredDevices.add(kitchenPrinterDevice)
            }
        }
    }

    /**
     * Maps a device type to its setup rows, each pairing a view type with its payload, and builds
     * them on the computation scheduler.
     */
    override fun getDeviceSetupDataItems(deviceType: DeviceType): Single<List<Pair<DeviceSetupViewType, Any>>> {
        return Single.create<List<Pair<DeviceSetupViewType, Any>>> { emitter ->

            val data = when (deviceType) {
                DeviceType.GuestPrinter -> getDeviceSetupDataForGuestPrinter()
                DeviceType.KitchenPrinter -> getDeviceSetupDataForKitchenPrinter()
                DeviceType.KDS -> TODO()
                DeviceType.BarcodeScanner -> getDeviceSetupDataForScanner()
                DeviceType.PaymentTerminal -> getDeviceSetupDataPaymentTerminal()
                DeviceType.WeighMachine -> TODO()
            }

            emitter.onSuccess(data)
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A fixed title, followed by one Usb row per attached device; a missing product name is shown
     * as an empty string.
     */
    private fun getDeviceSetupDataForScanner(): List<Pair<DeviceSetupViewType, Any>> {
        val data = LinkedList<Pair<DeviceSetupViewType, Any>>()

        data.add(
            Pair(
                DeviceSetupViewType.Title,
                "Pick one of USB devices"
            )
        )

        getUsbDevices().forEach {
            data.add(Pair(DeviceSetupViewType.Usb, it.productName ?: ""))
        }

        return data
    }

    /**
     * A single Ip row prefilled with the stored terminal address, which may be empty.
     */
    private fun getDeviceSetupDataPaymentTerminal(): List<Pair<DeviceSetupViewType, Any>> {
        val data = LinkedList<Pair<DeviceSetupViewType, Any>>()
        val paymentTerminalIp = getPaymentTerminalIpAddress()

        data.add(
            Pair(
                DeviceSetupViewType.Ip,
                paymentTerminalIp
            )
        )

        return data
    }

    /**
     * Builds the rows in this order: an empty Ip entry, a Divider carrying false, and then a
     * title. The title says no USB devices were found only when there are neither USB printers nor
     * a built-in printer. Next comes each USB printer, with the built-in printer last. Usb rows
     * here carry printer objects rather than the strings used in the scanner list.
     */
    private fun getDeviceSetupDataForGuestPrinter(): List<Pair<DeviceSetupViewType, Any>> {

        val data = LinkedList<Pair<DeviceSetupViewType, Any>>()

        data.add(
            Pair(
                DeviceSetupViewType.Ip,
                ""
            )
        )

        data.add(
            Pair(
                DeviceSetupViewType.Divider,
                false
            )
        )

        val usbPrinters= resourceManager.getUsbPrinters()
        val buildInPrinter = resourceManager.getBuildInPrinter()

        if(usbPrinters.isEmpty() && buildInPrinter == null) {
            data.add(
                Pair(
                    DeviceSetupViewType.Title,
                    context.getString(R.string.no_usb_devicesfound)
                )
            )
        } else {
            data.add(
                Pair(
                    DeviceSetupViewType.Title,
                    context.getString(R.string.or_pick_usb_device)
                )
            )
        }

        usbPrinters.forEach {
            data.add(Pair(DeviceSetupViewType.Usb, it))
        }

        if(buildInPrinter!= null) {
            data.add(
                Pair(
                    DeviceSetupViewType.Usb,
                    buildInPrinter
                )
            )
        }

        return data
    }

    /**
     * Same layout as the guest printer rows, except that the built-in printer is never offered, so
     * the no-devices title depends on USB printers alone.
     */
    private fun getDeviceSetupDataForKitchenPrinter(): List<Pair<DeviceSetupViewType, Any>> {

        val data = LinkedList<Pair<DeviceSetupViewType, Any>>()
        data.add(
            Pair(
                DeviceSetupViewType.Ip,
                ""
            )
        )

        data.add(
            Pair(
                DeviceSetupViewType.Divider,
                false
            )
        )

        val usbPrinters= resourceManager.getUsbPrinters()

        if(usbPrinters.isEmpty()) {
            data.add(
                Pair(
                    DeviceSetupViewType.Title,
                    context.getString(R.string.no_usb_devicesfound)
                )
            )
        } else {
            data.add(
                Pair(
                    DeviceSetupViewType.Title,
                    context.getString(R.string.or_pick_usb_device)
                )
            )
        }

        usbPrinters.forEach {
            data.add(Pair(DeviceSetupViewType.Usb, it))
        }

        return data
    }

    /**
     * This when is an expression and must be exhaustive, so a new DeviceType value will not
     * compile until it gets a title here.
     */
    override fun getTitleRes(deviceType: DeviceType): Int {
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
     * Configured means the stored terminal IP is non-blank; the row carries that IP as its data
     * either way.
     */
    private fun handlePaymentTerminal(
        notConfiguredDevices: LinkedList<Item>,
        configuredDevices: LinkedList<Item>
    ) {
        val paymentTerminalIp =
            getPaymentTerminalIpAddress()

        val paymentTerminal = Item(
            viewType = ViewType.Device,
            deviceType = DeviceType.PaymentTerminal,
            data = paymentTerminalIp
        )
        if (paymentTerminalIp.isBlank()) {
            notConfiguredDevices.add(paymentTerminal)
        } else {
            configuredDevices.add(paymentTerminal)
        }
    }

    /**
     * Relies on getScannerDeviceName, so a saved scanner that is not attached right now counts as
     * not configured.
     */
    private fun handleScannerDevice(
        notConfiguredDevices: LinkedList<Item>,
        configuredDevices: LinkedList<Item>
    ) {
        val scannerDeviceName =
            getScannerDeviceName()

        val scanner = Item(
            viewType = ViewType.Device,
            deviceType = DeviceType.BarcodeScanner,
            data = scannerDeviceName
        )
        if (scannerDeviceName.isNullOrBlank()) {
            notConfiguredDevices.add(scanner)
        } else {
            configuredDevices.add(scanner)
        }
    }

    /**
     * The guest printer row carries the title from getPickedPrinterTitle; a null or blank title
     * puts it in the not-configured group.
     */
    private fun handleGuestPrinterDevice(
        notConfiguredDevices: LinkedList<Item>,
        configuredDevices: LinkedList<Item>
    ) {
        val posPrinter =
            getPickedPrinterTitle()

        val guestPrinter = Item(
            viewType = ViewType.Device,
            deviceType = DeviceType.GuestPrinter,
            data = posPrinter
        )
        if (posPrinter.isNullOrBlank()) {
            notConfiguredDevices.add(guestPrinter)
        } else {
            configuredDevices.add(guestPrinter)
        }
    }
}
