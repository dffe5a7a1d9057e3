/*
 * Turns POS orders, kitchen tickets, labels, shift reports and fiscal operations into calls on the
 * printer SDK's PrinterManager, choosing the target printer from saved preferences and stored
 * printer records. Most receipt flows read printers from DBManager and pick one with
 * getPosPrinterForPrinting. They then build an OrderDto enriched with table and legal entity names
 * and hand it, with merchant settings and a cached logo, to the SDK on the io scheduler. Kitchen
 * and hardware fiscal printing record a PrintingIssueDB holding a JSON snapshot of the order when
 * printing fails, and the snapshot overloads of printOrderOnKitchen and printOrderOnFiscalPrinter
 * take such a snapshot back. Cash drawer openings are queued in the database while the network is
 * absent and sent together on the next opening.
 */
package io.prirerel.pos.domain.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.Settings
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.briraren.enumerated.CashDrawerEventType
import com.briraren.enumerated.PrinterBrand
import com.briraren.mpos.dto.merchant.PrinterType
import com.briraren.mpos.dto.merchant.SoftwareFiscalProvider
import com.briraren.mpos.dto.report.OpenCashDrawerListRequest
import com.briraren.mpos.dto.user.UserInfoResponse
import com.briraren.somaprinterssdk.PrinterManager
import com.briraren.somaprinterssdk.entities.LegalEntityTotal
import com.briraren.somaprinterssdk.entities.MerchantDto
import com.briraren.somaprinterssdk.entities.OrderDto
import com.briraren.somaprinterssdk.entities.OrderItem
import com.briraren.somaprinterssdk.entities.OrderItemExtras
import com.briraren.somaprinterssdk.entities.PrinterConnectionType
import com.briraren.somaprinterssdk.entities.PrinterDto
import com.briraren.somaprinterssdk.entities.payment_terminal.PaymentTerminalDto
import com.briraren.somaprinterssdk.entities.report.ShiftReportDto
import com.briraren.somaprinterssdk.payment_terminal.entities.verifone.Response

import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.api.isNetworkAbsenceError
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefs.Keys.*
import io.prirerel.pos.data.db.SharedPrefs.PrivateSetterKeys.KEY_CURRENCY
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.Logo
import io.prirerel.pos.data.db.entities.events.CashdrawerOpeningDB
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.FiscalPrinterDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.data.db.entities.printing_issue.PrintingType
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.domain.fiscalization.FiscalizationManagerFacade
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType.BUILD_IN
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType.IP
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType.REMOTE
import io.prirerel.pos.ui.presentation.settings.entities.PrinterType.USB
import io.prirerel.pos.ui.presentation.settings.entities.USBKitchenPrintersConfiguration
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData
import io.prirerel.pos.ui.presentation.shift.entities.getShiftDataDto
import io.prirerel.pos.utils.getMergedOrderItems
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import org.apache.commons.collections4.ListUtils
import org.koin.core.component.inject

class PrinterHelperImpl : PrinterHelper {

    /**
     * Each dependency is resolved lazily through Koin on first access, so constructing the helper
     * does not itself touch the container.
     */
    private val localStorage: LocalStorage by inject()
    private val resourceManager: ResourceManager by inject()
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val printersManager: PrinterManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    /**
     * Serialises printing-issue snapshots and parses the saved user; merchant JSON is parsed with
     * the SharedPrefsImpl instance's own gson instead.
     */
    internal val gson = Gson()
    private val context: Context by inject()
    private val remoteLoggingManager: RemoteLoggingManager by inject()
    private val orderProcessingManager: OrderProcessingManager by inject()
    private val fiscalizationManagerFacade: FiscalizationManagerFacade by inject()

    /**
     * Limit of 15 seconds applied to the customer receipt, delivery and cash drawer chains; when
     * it expires, the resulting error goes to each chain's error handler.
     */
    private val TIMEOUT_MILLIS = 15000L

    /**
     * Prints a label for the order on the saved label printer, merging order lines by name, legal
     * entity and extras while ignoring price, and completes silently on any printing error.
     */
    override fun printLabel(order: Order): Completable {
        val labelPrinterAddress = sharedPrefs.getString(KEY_LABEL_PRINTER_IP_ADDRESS.name)
        // No saved label printer address means labels are turned off, so nothing is sent.
        return if (labelPrinterAddress.isEmpty())
            Completable.complete()
        else {
            // A one-off printer record built only from the saved address and marked as a label
            // printer reached over WIFI; it is not stored anywhere.
            val printerDto = PrinterDB(
                0L,
                "",
                PrinterBrand.Other.name,
                PrinterType.LABEL.name,
                PrinterConnectionType.WIFI.name,
                "",
                "",
                labelPrinterAddress,
                "",
                "",
                true
            ).buildPrinterDto()
            val orderDto = order
                .buildOrderDto(null, null)
                .apply {
                    // With ignorePrice true, two lines of the same dish at different prices become
                    // one label line with summed quantity and price.
                    orderItems = uniteSameOrderItems(orderItems, true)
                }
            // onErrorComplete means a failed label never fails the flow that asked for it.
            printersManager.printLabelPrinter(printerDto, orderDto)
                .onErrorComplete()
                .subscribeOn(Schedulers.io())
        }
    }

    override fun downloadPrinters(): Completable {
        return downloadPOSPrinters()
    }

    /**
     * Fetches the POS printers from the API and hands them to DBManager, each tagged with the POS
     * printer type so getPosPrinterForPrinting can filter them later.
     */
    private fun downloadPOSPrinters(): Completable {
        return apiManager
            .getPosPrinters()
            .flatMapCompletable {
                if (it.isSuccessful)
                    dbManager.setPosPrinters(
                        it.body()?.response?.data?.items?.map { dto ->
                            PrinterDB(dto, PrinterType.POS.name)
                        }.getRealmList()
                    )
                else {
                    // The first server error message is surfaced; an unsuccessful response with no
                    // parsed errors gets a generic message.
                    val errors = it.getErrors()
                    if (errors.isNotEmpty())
                        Completable.error(Throwable(errors[0].message))
                    else
                        Completable.error(Throwable("unsuccessful pos printers request"))
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Retries kitchen printing from a stored PrintingIssueDB: the JSON order snapshot and the ids
     * of the printers that failed earlier are passed, with this helper, to
     * KitchenPrintingFirstStep, which receives the stored printers list.
     */
    override fun printOrderOnKitchen(orderDtoSnapshot: String, printerIds: List<Long>): Completable {
        return dbManager.getPrinters().flatMapCompletable(
            KitchenPrintingFirstStep(
                this,
                orderDtoSnapshot,
                printerIds
            )
        )
    }

    /**
     * Loads the kitchens and maps the given printer DTOs through PopulateByKitchenNameMapper.
     */
    internal fun populateByKitchenName(printers: List<PrinterDto>): Single<List<PrinterDto>> {
        return dbManager.getKitchens()
            .map(
                PopulateByKitchenNameMapper(
                    printers
                )
            )
    }

    /**
     * Returns the stored printers plus, when one is configured, the printer picked on this device;
     * ListUtils.union appends it after the stored ones, keeping both if they describe the same
     * device.
     */
    internal fun getPrintersForKitchenPrinting(): Single<List<PrinterDB>> {
        return dbManager.getPrinters()
            .map { printers ->
                val localPrinter = getLocallyCreatedKitchenPrinter()
                localPrinter?.let { ListUtils.union(
                    printers,
                    listOf(localPrinter)
                ) } ?: printers
            }
    }

    /**
     * Rebuilds the kitchen printer chosen in this device's settings. Returns null when nothing is
     * saved. When the saved type is USB, returns an attached USB printer matched by target or
     * name, or null if none is attached. Otherwise returns a WIFI printer at the saved address
     * that borrows the POS printer's producer, paper width, encoding and fast-transfer settings.
     */
    private fun getLocallyCreatedKitchenPrinter(): PrinterDB? {
        val savedPrinter = sharedPrefs.getString(KEY_PICKED_KITCHENPRINTER_IP_OR_USB_NAME.name)
        val savedPrinterType = sharedPrefs.getString(KEY_PICKED_KITCHENPRINTER_TYPE.name)
        return when {
            savedPrinter.isBlank() -> null
            USB.name == savedPrinterType -> {
                resourceManager.getUsbPrinters()
                    .firstOrNull {
                        it.printerTarget == savedPrinter || it.printerName == savedPrinter
                    }
            }
            else -> PrinterDB(
                0L,
                "device",
                sharedPrefs.getString(KEY_POS_PRINTER_PRODUCER.name),
                null,
                PrinterConnectionType.WIFI.name,
                null,
                null,
                savedPrinter,
                sharedPrefs.getString(KEY_POS_PRINTER_PAPER_WIDTH.name),
                sharedPrefs.getString(KEY_POS_PRINTER_ENCODING.name),
                sharedPrefs.getBool(KEY_POS_PRINTER_USEFASTDATATRANSFER.name)
            )
        }
    }

    /**
     * Prints the order's kitchen ticket and, when some printers fail, records the failure so it
     * can be retried later through the snapshot overload.
     */
    override fun printOrderOnKitchen(order: Order, filterOutItemsWithRemoteId: Boolean): Completable {
        val printRequestObject = KitchenPrintingCallable(
            this,
            order,
            null,
            filterOutItemsWithRemoteId
        )
        // Single.defer runs the callable only on subscription, on the io scheduler; its result is
        // treated as a list of failures, each naming the printer it came from.
        return Single.defer(printRequestObject)
            .flatMapCompletable {
                if (it.isEmpty())
                    Completable.complete()
                else
                    try {
                        // The issue stores the OrderDto the callable built while printing, so a
                        // retry sends the same content; only the failed printers' ids are kept.
                        dbManager.addPrintingIssue(
                            PrintingIssueDB(
                                orderUID = order.uid,
                                printingType = PrintingType.KITCHEN_PRINTER.name,
                                createdTimestamp = Calendar.getInstance().timeInMillis,
                                orderDtoSnapshot = gson.toJson(printRequestObject.orderDto!!),
                                printersIds = it.map { error -> error.printerId }.getRealmList()
                            )
                        )
                    } catch (ex: Exception) {
                        // A synchronous exception while building the issue, such as orderDto still
                        // being null, is dropped rather than failing the caller.
                        Completable.complete()
                    }
            }
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Collapses order lines that print identically into one, summing quantity and total price with
     * BigDecimal; first occurrences are cloned, so the caller's items are not changed. Example:
     * Latte qty 1 at 3.50 and Latte qty 2 at 7.00 with equal extras give one Latte qty 3 totalling
     * 10.50 when ignorePrice is true; with ignorePrice false they stay separate because their
     * totals differ.
     */
    internal fun uniteSameOrderItems(
        items: List<OrderItem>,
        ignorePrice: Boolean
    ): List<OrderItem> {
        // Insertion order is kept, so a merged line prints where its first occurrence was.
        val itemsForPrinting = LinkedList<ItemAndPrice>()
        items.forEach {
            var sameItem: ItemAndPrice? = null
            // Linear scan over the lines merged so far, so the work grows with the square of the
            // number of lines.
            for (i in 0 until itemsForPrinting.size) {
                if (samePrintingOrderItemDto(it, itemsForPrinting[i].item, ignorePrice)) {
                    sameItem = itemsForPrinting[i]
                    break
                }
            }
            if (sameItem == null)
                // totalPriceIncludingQuantity must be non-null here; the !! throws otherwise.
                itemsForPrinting.add(
                    ItemAndPrice(
                        cloneOrderItemDto(it),
                        it.totalPriceIncludingQuantity!!
                    )
                )
            else {
                // Quantities and prices are decimal strings, and summing them as BigDecimal keeps
                // exact decimal results, with no floating point rounding.
                sameItem.item.quantity = BigDecimal(sameItem.item.quantity)
                    .add(BigDecimal(it.quantity))
                    .toString()
                sameItem.price = BigDecimal(sameItem.price)
                    .add(BigDecimal(it.totalPriceIncludingQuantity))
                    .toString()
            }
        }
        // The running total is written onto the cloned item only at the end, replacing the price
        // of its first occurrence.
        return itemsForPrinting.map { itemAndPrice ->
            itemAndPrice.item.apply { totalPriceIncludingQuantity = itemAndPrice.price }
        }
    }

    /**
     * Deep copies an item through a Gson round trip, so nested extras are copied too and later
     * quantity changes touch only the copy.
     */
    fun cloneOrderItemDto(orderItem: OrderItem): OrderItem {
        val itemJson = GsonBuilder().create().toJson(orderItem, OrderItem::class.java)
        return Gson().fromJson(itemJson, OrderItem::class.java)
    }

    /**
     * Two lines match when name, legal entity and extras count are equal, total price too unless
     * ignorePrice, and every extra of item1 has a matching extra in item2. Only counts and
     * containment are checked, so extras [A, A] and [A, B] count as matching.
     */
    private fun samePrintingOrderItemDto(
        item1: OrderItem,
        item2: OrderItem,
        ignorePrice: Boolean
    ): Boolean {
        if (item1.orderItemName == item2.orderItemName && (ignorePrice || item1.totalPriceIncludingQuantity == item2.totalPriceIncludingQuantity) &&
            item1.legalEntityId == item2.legalEntityId &&
            (item1.extrases?.size ?: 0) == (item2.extrases?.size ?: 0)
        ) {
            item1.extrases?.forEach { extra1 ->
                if (item2.extrases?.find {
                        samePrintingOrderItemExtrasDto(
                            extra1,
                            it,
                            ignorePrice
                        )
                    } == null)
                    return false
            }
            return true
        }
        return false
    }

    /**
     * Extras match on name and, unless prices are ignored, on formatted price; nulls compare as
     * empty strings, so a null name equals another null name.
     */
    private fun samePrintingOrderItemExtrasDto(
        item1: OrderItemExtras,
        item2: OrderItemExtras,
        ignorePrice: Boolean
    ): Boolean {
        return (item1.name ?: "") == (item2.name ?: "") &&
                (ignorePrice || (item1.formattedPrice ?: "") == (item2.formattedPrice ?: ""))
    }

    /**
     * Applies this device's USB kitchen printer mapping to the given printers in place and returns
     * the same list. Each saved pair either points a printer id to the built-in printer, copying
     * its name, producer and connection and marking it as a kitchen printer, or sets a USB target
     * id. Pairs whose id is not in the list change nothing.
     */
    internal fun fillUsbKitchenPrintersByTargets(kitchenPrinters: List<PrinterDB>): List<PrinterDB> {
        val usbTargetsPairsJson =
            sharedPrefs.getString(KEY_USB_KITCHEN_PRINTERS_CONFIGURATION.name)
        if (usbTargetsPairsJson.isNotEmpty())
            // Invalid saved JSON is ignored and the printers are returned unchanged.
            try {
                val pairs = gson.fromJson(usbTargetsPairsJson, USBKitchenPrintersConfiguration::class.java)
                pairs.remoteIdTargetPairs.forEach {
                    kitchenPrinters.find { printerInList ->
                        printerInList.id == it.remoteId
                    }.also { foundedPrinterDB ->
                        val buildInPrinter = resourceManager.buildInPrinter
                        // When the pair asks for the built-in printer but the device has none, the
                        // else branch sets the target instead.
                        if (it.buildIn && buildInPrinter != null) {
                            foundedPrinterDB?.printerName = buildInPrinter.printerName
                            foundedPrinterDB?.printerProducer = buildInPrinter.printerProducer
                            foundedPrinterDB?.printerType = PrinterType.KITCHEN.name
                            foundedPrinterDB?.printerConnectionType =
                                buildInPrinter.printerConnectionType
                        } else {
                            foundedPrinterDB?.printerTarget = it.targetId.toString()
                        }
                    }
                }
            } catch (ex: Exception) {
            }
        return kitchenPrinters
    }

    /**
     * Chooses the receipt printer from the saved POS printer type, checking built-in, remote by
     * id, USB and IP in turn. A choice that cannot be met falls through to the first stored POS
     * printer, or to null when none is stored: built-in on a device without one, a remote id no
     * longer stored, or an unattached USB printer. The IP choice always yields a printer at the
     * saved address.
     */
    private fun getPosPrinterForPrinting(allRemotePrinters: List<PrinterDB>): PrinterDB? {
        val remotePOSPrinters = allRemotePrinters.filter { PrinterType.POS.name == it.printerType }
        val printerTypeToGet = sharedPrefs.getString(KEY_PICKED_POSPRINTER_TYPE.name)

        if (printerTypeToGet == BUILD_IN.name && resourceManager.hasBuildInPrinter())
            return resourceManager.buildInPrinter

        if (printerTypeToGet == REMOTE.name) {
            val printerId = sharedPrefs.getLong(KEY_PICKED_REMOTE_POSPRINTER_ID.name)
            val remotePOSPrinterById = remotePOSPrinters.find { it.id == printerId }
            if (remotePOSPrinterById != null)
                return remotePOSPrinterById
        }

        if (printerTypeToGet == USB.name) {
            // The USB choice reuses the remote printer id key, read as a number and turned into
            // text, to compare with USB targets; the saved USB name is a second way to match.
            val printerTarget = sharedPrefs.getLong(KEY_PICKED_REMOTE_POSPRINTER_ID.name).toString()
            val usbPrinterName =
                sharedPrefs.getString(KEY_PICKED_REMOTE_POSPRINTER_ID_USB_NAME.name)
            val usbPrinterByTargetId = resourceManager.getUsbPrinters()
                .firstOrNull {
                    it.printerTarget == printerTarget ||
                            it.printerName == usbPrinterName
                }
            usbPrinterByTargetId?.let {
                // Saving the matched target keeps the id key in step, so the next lookup finds the
                // same printer by target.
                updateTargetPosPrinterId(it.printerTarget)
                return it
            }
        }

        if (printerTypeToGet == IP.name) {
            val ipAddress = sharedPrefs.getString(KEY_PICKED_POSPRINTER_IP.name)
            // Built anew on each call with a null id, so this printer is never matched against
            // stored ones.
            return PrinterDB(
                null,
                "device",
                sharedPrefs.getString(KEY_POS_PRINTER_PRODUCER.name),
                null,
                PrinterConnectionType.WIFI.name,
                null,
                null,
                ipAddress,
                sharedPrefs.getString(KEY_POS_PRINTER_PAPER_WIDTH.name),
                sharedPrefs.getString(KEY_POS_PRINTER_ENCODING.name),
                sharedPrefs.getBool(KEY_POS_PRINTER_USEFASTDATATRANSFER.name)
            )
        }

        return remotePOSPrinters.firstOrNull()
    }

    /**
     * Stores the target in the remote POS printer id key only when it parses as an integer; a null
     * or non-numeric target leaves the saved id as it was, and any exception is swallowed.
     */
    private fun updateTargetPosPrinterId(target: String?) {
        try {
            if (target?.isInt() == true)
                sharedPrefs.save(KEY_PICKED_REMOTE_POSPRINTER_ID.name, target!!.toLong())
        } catch (ex: Exception) {
        }
    }

    /**
     * Builds the SDK merchant header from the merchant JSON in preferences. Missing settings
     * default to false, except printing per-product discounts, which defaults to true; a missing
     * group id becomes 0.
     */
    private fun getPrinterMechantDto(): MerchantDto {
        // The cast requires sharedPrefs to be a SharedPrefsImpl, whose gson parses the merchant
        // JSON.
        val prefs = sharedPrefs as SharedPrefsImpl
        val merchantString = prefs.getString(KEY_MERCHANT.name)
        val merchantDto = prefs.gson.fromJson(merchantString, com.briraren.mpos.dto.merchant.MerchantDto::class.java)

        val printMerchantGroupNameOnSlip = merchantDto?.merchantConfiguration
            ?.printMerchantGroupNameOnSlip ?: false
        // With the group-name flag on, the slip header shows the merchant group's name instead of
        // the merchant's own.
        val merchantName = if (printMerchantGroupNameOnSlip) merchantDto?.merchantGroupName else merchantDto?.name

        val weightMachineInKg = sharedPrefs.getBool(KEY_WEIGHT_MACHINE_IN_KG.name)
        val address = merchantDto?.address
        val phone = merchantDto?.mobile

        val isPrintPhoneNumber = merchantDto?.isPrintPhoneNumber ?: false
        val receiptClosingStatement = merchantDto?.merchantConfiguration?.receiptClosingStatement

        val printCashierNameOnSlip = merchantDto?.merchantConfiguration?.printCashierNameOnSlip
            ?: false
        val printTxIdOnSlip = merchantDto?.merchantConfiguration?.printTxIdOnSlip ?: false
        val printDiscountsEachProduct =
            merchantDto?.merchantConfiguration?.printDiscountsEachProduct ?: true

        val merchantGroupId = merchantDto?.merchantGroupId ?: 0L

        return MerchantDto(
            merchantName, address, phone, isPrintPhoneNumber, receiptClosingStatement,
            printCashierNameOnSlip, printTxIdOnSlip, printDiscountsEachProduct, merchantGroupId,
            weightMachineInKg
        )
    }

    /**
     * Prints the customer receipt on the chosen POS printer with merged lines, merchant header,
     * logo and any issued vouchers in the saved currency. Errors, including the 15 second timeout,
     * are logged remotely and then swallowed or passed on according to onErrorComplete. Results
     * arrive on the main thread.
     */
    override fun printOrder(order: Order, closedOrder: Boolean, onErrorComplete: Boolean): Completable {
        val currency = sharedPrefs.getString(KEY_CURRENCY.name)

        // Zipping waits for both the stored printers and the enriched order before picking the
        // printer.
        return Single.zip(dbManager.getPrinters(), fulfillOrderDto(order),
            BiFunction<List<PrinterDB>, OrderDto, ZippedPrintersAndOrder> { printers, orderDto ->
                val selectedPrinter = getPosPrinterForPrinting(printers)
                selectedPrinter
                    ?.buildPrinterDto()
                    .run {
                        ZippedPrintersAndOrder(
                            this?.let { listOf(this) } ?: emptyList(),

                            orderDto.apply {
                                // With ignorePrice false, lines merge only when their totals are
                                // also equal, so price differences stay visible on the receipt.
                                orderItems = uniteSameOrderItems(orderItems, false)
                            }
                        )
                    }
            }).flatMapCompletable { zippedPrintersAndOrder ->
                if (zippedPrintersAndOrder.printers.isNotEmpty()) {
                    // Merchant header and logo are built here on the io thread, since
                    // getLogoBitmap may block on a download.
                    printersManager.printOrderForCustomer(
                        closedOrder,
                        zippedPrintersAndOrder.printers.first(),
                        zippedPrintersAndOrder.order,
                        getPrinterMechantDto(),
                        getLogoBitmap(),
                        order.issuedVouchers?.map { it.buildPrinterVoucherDto(currency) }
                    )
                } else {
                    // With no printer chosen, the receipt is skipped without error.
                    Completable.complete()
                }
            }
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorResumeNext {
                remoteLoggingManager.logError(it, "POSPrinter")
                if (onErrorComplete) Completable.complete() else Completable.error(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Adds the table name, then legal entity names or per-entity totals; item legal entity ids are
     * deduplicated first, e.g. [0, 5, 5] becomes [0, 5].
     */
    private fun fulfillOrderDto(order: Order): Single<OrderDto> {
        return fulfillOrderDtoByTableName(order).flatMap {
            val legalEntityIds = order.orderItems.map { it.legalEntityId }.toSet().toList()
            fulfillOrderByLegalEntityNames(legalEntityIds, it)
        }
    }

    private fun fulfillOrderDtoByTableName(order: Order): Single<OrderDto> {
        return if (order.bindedToTable()) {
            // The table name is "zone-tableNo", e.g. zone Terrace and table 4 give "Terrace-4"; if
            // the table cannot be loaded, the order prints without one.
            dbManager.getTable(order.tableId ?: 0L)
                .flatMap { Single.just(order.buildOrderDto("${it.zone}-${it.tableNo}",
                    orderProcessingManager.getCashbackForOrder(order))) }
                .onErrorReturn { order.buildOrderDto(null, orderProcessingManager.getCashbackForOrder(order)) }
        } else Single.just(order.buildOrderDto(null, orderProcessingManager.getCashbackForOrder(order)))
    }

    /**
     * Zero ids mean no legal entity and are dropped. No ids left leaves the order unchanged; one
     * id is applied through FulfillOrderByLegalEntityNameMapper; several give one total per
     * entity. Example: [0, 5] becomes [5] and takes the single path, while [5, 7] takes the list
     * path.
     */
    private fun fulfillOrderByLegalEntityNames(
        legalEntityIds: List<Long>?,
        orderDto: OrderDto
    ): Single<OrderDto> {
        val finalLegalEntityIds = legalEntityIds?.filter { it != 0L } ?: emptyList()
        val singleLegalEntityId = finalLegalEntityIds.firstOrNull() ?: 0L

        return if (singleLegalEntityId == 0L)
            Single.just(orderDto)
        else
            if (finalLegalEntityIds.size == 1)
                dbManager.getLegalEntity(singleLegalEntityId)
                    .flatMap(FulfillOrderByLegalEntityNameMapper(orderDto))
                    .onErrorReturn(FulfillOrderErrorFallback(orderDto))
            else
                dbManager.getLegalEntities(finalLegalEntityIds)
                    .flatMap {
                        // Entities whose items total zero or less are left out of the totals list.
                        val legalEntityTotals = LinkedList<LegalEntityTotal>()
                        it.forEach { legalEntityDB ->
                            getLegalEntityTotal(legalEntityDB, orderDto)?.let { legalEntityTotal ->
                                legalEntityTotals.add(legalEntityTotal)
                            }
                        }
                        // The DTO is mutated in place and the same instance is emitted.
                        orderDto.legalEntityTotals = legalEntityTotals
                        Single.just(orderDto)
                    }
                    .onErrorReturn(FulfillOrderErrorFallbackAlt(orderDto))
    }

    /**
     * Returns a titled total for the entity, or null when its items sum to zero or less; a missing
     * name prints as an empty title.
     */
    private fun getLegalEntityTotal(
        legalEntityDB: LegalEntityDB,
        order: OrderDto
    ): LegalEntityTotal? {
        val total = getTotalForLegalEntity(order, legalEntityDB.id)
        return if (total > BigDecimal.ZERO)
            LegalEntityTotal(
                legalEntityTitle = legalEntityDB.name ?: "",
                total = total.toString()
            )
        else
            null
    }

    /**
     * Sums the totals of the entity's items and rounds half up to two places, e.g. 1.005 and 2
     * give 3.005, printed as 3.01; a null or non-numeric total makes the BigDecimal constructor
     * throw.
     */
    private fun getTotalForLegalEntity(orderDto: OrderDto, legalEntityId: Long): BigDecimal {
        return orderDto.orderItems.filter { it.legalEntityId == legalEntityId }
            .map { BigDecimal(it.totalPriceIncludingQuantity) }
            .fold(BigDecimal.ZERO, BigDecimal::add)
            .setScale(2, RoundingMode.HALF_UP)
    }

    /**
     * Prints the delivery slip on the chosen POS printer, with no table or legal entity enrichment
     * and no line merging. Without a printer nothing is printed, and every error, including the
     * timeout, is logged remotely and swallowed.
     */
    override fun printDeliveryInfoOrder(order: Order): Completable {
        val currency = sharedPrefs.getString(KEY_CURRENCY.name)

        return dbManager.getPrinters().flatMapCompletable { printers ->
            val selectedPrinter = getPosPrinterForPrinting(printers)
            selectedPrinter
                ?.buildPrinterDto()
                ?.let { printerDto ->
                    printersManager.printOrderForDelivery(
                        printerDto,
                        order.buildOrderDto(null, orderProcessingManager.getCashbackForOrder(order)),
                        getPrinterMechantDto(),
                        getLogoBitmap(),
                        order.issuedVouchers?.map { it.buildPrinterVoucherDto(currency) }
                    )
                }?: Completable.complete()
        }.timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorComplete {
                remoteLoggingManager.logError(it, "DeliveryPrinting")
                // Returning true marks every error as handled, so the chain always completes.
                true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Prints a shift report headed with the merchant group and merchant names, its rows converted
     * by getShiftDataDto; a missing printer or any error completes silently, with no remote
     * logging.
     */
    override fun printReport(title: String, data: List<ShiftData>): Completable {
        return dbManager.getPrinters()
            .flatMapCompletable { printers ->
                val selectedPrinter = getPosPrinterForPrinting(printers)
                val prefs = sharedPrefs as SharedPrefsImpl
                val merchant = prefs.gson.fromJson(prefs.getString(KEY_MERCHANT.name), com.briraren.mpos.dto.merchant.MerchantDto::class.java)
                selectedPrinter
                    ?.buildPrinterDto()
                    ?.let { printerDto ->
                        printersManager.printShiftReport(
                            ShiftReportDto(title,
                                merchant?.merchantGroupName,
                                merchant?.name,
                                data.map { getShiftDataDto(it) }.toMutableList()),
                            printerDto
                        )
                    }?: Completable.complete()
            }.onErrorComplete().subscribeOn(Schedulers.io())
    }

    /**
     * Opens the cash drawer on the chosen POS printer and reports this opening to the API together
     * with openings queued earlier. The record is built before subscription, so its timestamp is
     * the call time. After a successful upload the queue is cleared; on a network-absence error
     * this opening is queued instead, and other errors are dropped.
     */
    override fun openCashdrawer(eventType: CashDrawerEventType): Completable {
        val userInfo = gson.fromJson(sharedPrefs.getString(KEY_USER.name), UserInfoResponse::class.java)
        val currentOpening =
            CashdrawerOpeningDB().apply {
                createdTimestamp = Calendar.getInstance().timeInMillis
                // ANDROID_ID identifies the device the drawer was opened from.
                device = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                role = userInfo.role
                username = userInfo.username
                // A missing first or last name becomes empty, leaving a space at that end.
                humanName = (userInfo.firstName ?: "") + " " + (userInfo.lastName ?: "")
                type = eventType.name
            }
        return dbManager.getPrinters()
            .flatMapCompletable { printers ->
                val selectedPrinter = getPosPrinterForPrinting(printers)
                // A null printer is passed to the SDK as it is.
                printersManager.openCashdrawer(selectedPrinter?.buildPrinterDto())
            }.toSingleDefault(true)
            .flatMap { dbManager.getCashdrawerOpenings() }.onErrorResumeNext(OpenCashdrawerEmptyListOnError)
            .flatMap {
                // The current opening goes first, followed by every queued one, in a single
                // request.
                val openingsToRequest = LinkedList(listOf(currentOpening.buildRequestDto()))
                openingsToRequest.addAll(it.map { cashDrawerOpeningDB ->
                    cashDrawerOpeningDB.buildRequestDto()
                })
                apiManager
                    .registerCashdrawerOpenings(
                        OpenCashDrawerListRequest(openingsToRequest)
                    )
            }
            .flatMapCompletable { dbManager.clearCashdrawerOpenings() }
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .onErrorResumeNext {
                // Only a missing network queues the opening; a timeout or server error drops it,
                // even though the drawer may already have opened.
                if (isNetworkAbsenceError(it))
                    dbManager.addCashdrawerOpening(currentOpening)
                else
                    Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the receipt logo, or null when there is no merchant, no logo URL, or the placeholder
     * URL. A cached logo is used when its URL matches the merchant's. Otherwise the image is
     * downloaded, scaled to at most 170 pixels on its longer side and cached with its URL. Any
     * failure, including bytes that do not decode, gives null.
     */
    private fun getLogoBitmap(): Bitmap? {
        val prefs = sharedPrefs as SharedPrefsImpl
        val merchant = prefs.gson.fromJson(prefs.getString(KEY_MERCHANT.name), com.briraren.mpos.dto.merchant.MerchantDto::class.java)

        return merchant?.let {
            val merchantLogoUrl = it.logo
            if (merchantLogoUrl.isNullOrEmpty() || merchantLogoUrl == PLACEHOLDER_LOGO_URL) null else {
                val logoFromCache = localStorage.getMerchantLogo()
                if (merchantLogoUrl == (logoFromCache?.url))
                    localStorage.getMerchantLogo()?.bitmap
                else try {
                    // blockingGet holds the calling thread until the download ends, so callers run
                    // this off the main thread.
                    val bytes = apiManager.downloadFile(merchantLogoUrl).blockingGet().bytes()
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    bitmap =
                        getScaledSquaredBitmap(bitmap, LOGO_RESIZE_PIXELS)
                    localStorage.setMerchantLogo(
                        Logo(merchantLogoUrl, bitmap)
                    )
                    bitmap
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }

    // Scales the longer side to maxSize, keeping the aspect ratio.
    private fun getScaledSquaredBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // Example with maxSize 170: a 400x200 logo gives 170x85, a 200x400 logo gives 85x170, and
        // a square one gives 170x170 through the else branches; integer division rounds down.
        val w = if (bitmap.width > bitmap.height)
            maxSize
        else
            maxSize * bitmap.width / bitmap.height
        val h = if (bitmap.width > bitmap.height)
            maxSize * bitmap.height / bitmap.width
        else
            maxSize
        return Bitmap.createScaledBitmap(bitmap, w, h, false)
    }

    /**
     * The report and cash operations below reach the fiscal printer only through its IP address
     * and return the SDK's Completable unchanged, with no scheduler or error handling added.
     */
    override fun closeZReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printersManager.closeZReport(fiscalPrinter.ipAddress)
    }

    override fun closeXReportOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printersManager.closeXReport(fiscalPrinter.ipAddress)
    }

    /**
     * Sends an order built from a new Order, with no table name, no cashback and no tax group.
     */
    override fun printZeroReceiptOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printersManager.printOrderOnFiscalPrinter(
            Order().buildOrderDto(null, null),
            fiscalPrinter.ipAddress,
            null
        )
    }

    override fun cashIoOnFiscalPrinter(amount: String, fiscalPrinter: FiscalPrinterDB): Completable {
        return printersManager.cashIoOnFiscalPrinter(amount, fiscalPrinter.ipAddress)
    }

    override fun cancelOrderPrintingOnFiscalPrinter(fiscalPrinter: FiscalPrinterDB): Completable {
        return printersManager.cancelOrderPrintingOnFiscalPrinter(fiscalPrinter.ipAddress)
    }

    /**
     * Fiscalises a sale for the order's legal entity. A hardware fiscal printer is used when the
     * entity has one with an IP address; otherwise the Vchasno service is used when software
     * fiscalisation with that provider is on; otherwise nothing is done. Orders not bound to a
     * legal entity complete at once.
     */
    override fun printOrderOnFiscalPrinter(order: Order): Completable {
        if (order.boundToLegalEntity().not()) {
            return Completable.complete()
        }

        return dbManager.getLegalEntity(order.orderItemsLegalEntityId).flatMapCompletable { legalEntity ->
            val fiscalPrinterIpAddress = legalEntity.fiscalPrinterSetupDto?.ipAddress

            if (fiscalPrinterIpAddress.isNullOrEmpty().not()) {
                val orderDto = order.buildOrderDto(null,
                    orderProcessingManager.getCashbackForOrder(order))
                val productsGroup = legalEntity.productsGroup
                // Lines are replaced by the merged order items converted to printer items, instead
                // of those buildOrderDto produced.
                orderDto?.orderItems = order.orderItems.getMergedOrderItems().map { orderItem ->
                    orderItem.buildPrinterOrderItemDto()
                }
                fiscalOrderOnHardware(order, orderDto, fiscalPrinterIpAddress, productsGroup)
            } else if (legalEntity.softwareFiscal == true && SoftwareFiscalProvider.VCHASNO.name == legalEntity.softwareFiscalProvider)
                fiscalOrderOnVchasno(order)
            else
                Completable.complete()
        }
    }

    /**
     * Sends the sale through the fiscalization facade and maps its result with
     * FiscalOrderOnVchasnoMapper.
     */
    private fun fiscalOrderOnVchasno(order: Order): Completable {
        return fiscalizationManagerFacade
            .sale(order)
            .flatMapCompletable(FiscalOrderOnVchasnoMapper)
    }

    /**
     * Prints the fiscal receipt. On failure it logs the error and stores a FISCAL_PRINTER issue
     * with the order snapshot, printer IP and tax group, so the snapshot overload can repeat it.
     * The original error is not passed on: the result is whatever storing the issue yields.
     */
    private fun fiscalOrderOnHardware(
        order: Order,
        orderDto: OrderDto?,
        fiscalPrinterIpAddress: String?,
        productsGroup: String?
    ): Completable {
        return printersManager.printOrderOnFiscalPrinter(
            orderDto,
            fiscalPrinterIpAddress,
            productsGroup
        ).onErrorResumeNext { error ->
            remoteLoggingManager.logError(error, "FiscalPrinter: ${order.uid}")
            Log.d("asdjhasdasd", "FISCAL PRINTING ERROR: ${error.message}")
            try {
                dbManager.addPrintingIssue(
                    PrintingIssueDB(
                        orderUID = order.uid,
                        printingType = PrintingType.FISCAL_PRINTER.name,
                        createdTimestamp = Calendar.getInstance().timeInMillis,
                        orderDtoSnapshot = gson.toJson(orderDto!!),
                        fiscalPrinterIp = fiscalPrinterIpAddress,
                        taxGroup = productsGroup
                    )
                )
            } catch (ex: Exception) {
                // A failure while building the issue, such as a null orderDto, is dropped.
                Completable.complete()
            }
        }
    }

    /**
     * Repeats a stored fiscal print: the snapshot written by fiscalOrderOnHardware is parsed back
     * into an OrderDto and sent; a snapshot that fails to parse returns an error Completable
     * instead of throwing.
     */
    override fun printOrderOnFiscalPrinter(
        orderDtoSnapshot: String,
        fiscalPrinterIp: String,
        taxGroup: String?
    ): Completable {
        try {
            val orderDto = gson.fromJson(orderDtoSnapshot, OrderDto::class.java)
            return printersManager.printOrderOnFiscalPrinter(orderDto, fiscalPrinterIp, taxGroup)
        } catch (ex: Exception) {
            return Completable.error(ex)
        }
    }

    /**
     * Voids the order on the legal entity's hardware fiscal printer; entities without one, and
     * orders without a legal entity, complete at once. Errors are logged remotely and still passed
     * to the caller.
     */
    override fun voidOrderOnFiscalPrinter(order: Order): Completable {
        if (order.boundToLegalEntity().not()) {
            return Completable.complete()
        }

        return dbManager.getLegalEntity(order.orderItemsLegalEntityId).flatMapCompletable { legalEntity ->
            val fiscalPrinterIpAddress = legalEntity.fiscalPrinterSetupDto?.ipAddress

            if (fiscalPrinterIpAddress.isNullOrEmpty().not()) {
                printersManager.voidOrderOnFiscalPrinter(
                    order.buildOrderDto(null,
                        orderProcessingManager.getCashbackForOrder(order)),
                    fiscalPrinterIpAddress,
                    legalEntity.productsGroup
                )
            } else
                Completable.complete()
        }.doOnError { error -> remoteLoggingManager.logError(error, "FiscalPrinter: ${order.uid}") }
    }

    /**
     * Full and short fiscal reports cover the period between the given dates, sent to the fiscal
     * printer's IP address.
     */
    override fun printFullReportOnFiscalPrinter(
        fiscalPrinter: FiscalPrinterDB,
        startDate: Calendar,
        endDate: Calendar
    ): Completable {
        return printersManager.printFiscalReportByDates(
            fiscalPrinter.ipAddress,
            startDate,
            endDate
        )
    }

    override fun printShortReportOnFiscalPrinter(
        fiscalPrinter: FiscalPrinterDB,
        startDate: Calendar,
        endDate: Calendar
    ): Completable {
        return printersManager.printShortFiscalReportByDates(
            fiscalPrinter.ipAddress,
            startDate,
            endDate
        )
    }

    /**
     * Prints a test page on exactly the given printer, bypassing the saved POS selection.
     */
    override fun printTestPage(printerDB: PrinterDB): Completable {
        return printersManager.printTestPage(printerDB.buildPrinterDto())
    }

    /**
     * Prints text on the chosen POS printer; unlike receipts, having no printer fails with an
     * error here.
     */
    override fun printPlainText(plainText: String): Completable {
        return dbManager.getPrinters().flatMapCompletable { printers ->
            getPosPrinterForPrinting(printers)?.buildPrinterDto()?.let { printersManager.printPlainText(plainText, it) }
                ?: Completable.error(Throwable("no printer provided"))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Sells the amount on the payment terminal at the saved IP address and returns the terminal's
     * response.
     */
    override fun sellAmountOnPaymentTerminal(amount: String): Single<Response> {
        return printersManager.sellAmount(amount, getPaymentTerminalDto())
    }

    private fun getPaymentTerminalDto(): PaymentTerminalDto {
        val terminalType = ""
        val ipAddress = sharedPrefs.getString(KEY_PAYMENT_TERMINAL_IP_ADDRESS.name)

        return PaymentTerminalDto(terminalType, ipAddress)
    }

    /**
     * Mutable pair used while merging lines: the cloned item and its running total price as a
     * decimal string.
     */
    data class ItemAndPrice(var item: OrderItem, var price: String)

    /**
     * Pairs the printers selected for printing with the order to print.
     */
    data class ZippedPrintersAndOrder(
        val printers: List<PrinterDto>,
        val order: OrderDto
    )

    /**
     * Internal accessors to the injected managers for code in the same module, such as the helper
     * objects constructed with this.
     */
    internal fun getDbManager() = dbManager

    internal fun getPrintersManager() = printersManager

    internal fun getOrderProcessingManager() = orderProcessingManager

    private companion object {
        /**
         * Merchants whose logo is this placeholder get receipts without a logo.
         */
        const val PLACEHOLDER_LOGO_URL = "https://assets.example/placeholder/merchant_logo_placeholder.png"
        /**
         * Longest side in pixels of the cached receipt logo.
         */
        const val LOGO_RESIZE_PIXELS = 170
    }
}
