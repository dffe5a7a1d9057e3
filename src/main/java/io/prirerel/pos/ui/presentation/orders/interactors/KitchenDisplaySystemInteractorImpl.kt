/*
 * Implements the kitchen display operations on top of injected Koin services: the display data
 * sender, the database, the API and a resource manager. Sending an order looks up the table name
 * when the order is bound to a table, then builds the display payload with the device IP address.
 * Downloading fetches assembling displays and kitchen stations from the API together and writes
 * them to the database. Sending and downloading swallow errors with onErrorComplete, so callers
 * only ever see completion; config sending still passes failures through.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import com.briraren.mpos.dto.merchant.PrinterType
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.entities.kitchen.AdsDB
import io.prirerel.pos.data.db.entities.kitchen.KitchenDB
import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.domain.data.DisplaySystemDataSender
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.LinkedList

class KitchenDisplaySystemInteractorImpl : KitchenDisplaySystemInteractor {

    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    private val displaySystemDataSender: DisplaySystemDataSender by inject()
    private val resourceManager: ResourceManager by inject()

    override fun sendConfigDataAllDisplaySystems(): Completable =
        displaySystemDataSender.sendConfigDataAllDisplaySystems()
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Failures never reach the caller, and completion is delivered on the Android main thread.
     */
    override fun sendOrder(order: Order): Completable = sendOrderToDisplaySystemFulfilledByTable(order)
        .onErrorComplete()
        .observeOn(AndroidSchedulers.mainThread())

    private fun sendOrderToDisplaySystemFulfilledByTable(order: Order): Completable {
        if (order.bindedToTable()) {
            // A null tableId falls back to 0. If the table lookup or the send fails, the inner
            // onErrorComplete still completes, so the order is simply not shown.
            return dbManager.getTable(order.tableId ?: 0)
                .flatMapCompletable { tableDB ->
                    displaySystemDataSender.sendOrder(order.buildOrderKDS(resourceManager.ipAddress, tableDB.UIFullName))
                }
                .onErrorComplete()
        } else {
            // Orders not bound to a table are sent with a null table name.
            return displaySystemDataSender.sendOrder(
                order.buildOrderKDS(resourceManager.ipAddress, null)
            )
        }
    }

    /**
     * mergeArray runs both downloads at once. An error in one ends the merge and disposes the
     * other, and onErrorComplete then hides that error.
     */
    override fun downloadDeliverySystems(): Completable = Completable.mergeArray(
        downloadAds(),
        downloadKitchens())
        .onErrorComplete()
        .subscribeOn(Schedulers.io())

    private fun downloadAds(): Completable = apiManager.getAssemblingDisplaySystems()
        .flatMapCompletable { response ->
            if (response.isSuccessful) {
                // A missing body or item list gives null before getRealmList is applied.
                dbManager.setAssemblingDisplaySystems(
                    response.body()?.response?.data?.items
                        ?.map { AdsDB(it) }
                        .getRealmList()
                )
            } else {
                // Only the first API error message is surfaced; if there are none, a fixed message
                // is used instead.
                val errors = response.getErrors()
                if (errors.isNotEmpty()) {
                    return@flatMapCompletable Completable.error(Throwable(errors[0].message))
                }
                return@flatMapCompletable Completable.error(Throwable("unsuccessful ads request"))
            }
        }
        .subscribeOn(Schedulers.io())

    private fun downloadKitchens(): Completable = apiManager.getKitchenStations()
        .flatMapCompletable { response ->
            if (response.isSuccessful) {
                val kitchens = response.body()?.response?.data?.items
                // Printers from all kitchens are flattened into one list, each tagged KITCHEN with
                // its owning kitchen id and that kitchen's per-item printing flag. For example,
                // two kitchens with two printers each give four rows.
                val kitchenPrinters: MutableList<PrinterDB> = LinkedList()
                kitchens?.forEach { kitchen ->
                    for (printerDTO in kitchen.printers) {
                        val printerDB = PrinterDB(
                            printerDTO,
                            PrinterType.KITCHEN.name,
                            kitchen.id
                        )
                        printerDB.perItemPrinting = kitchen.isPerItemPrinting
                        kitchenPrinters.add(printerDB)
                    }
                }
                // Kitchens are stored first, and the printers are written only after that write
                // completes, because of andThen.
                val setKitchens = dbManager.setKitchens(
                    kitchens
                        ?.map { KitchenDB(it) }
                        .getRealmList()
                )
                    .andThen(dbManager.setKitchenPrinters(kitchenPrinters))
                return@flatMapCompletable setKitchens
            } else {
                val errors = response.getErrors()
                if (errors.isNotEmpty()) {
                    return@flatMapCompletable Completable.error(Throwable(errors[0].message))
                }
                return@flatMapCompletable Completable.error(Throwable("unsuccessful kitchen request"))
            }
        }
        .subscribeOn(Schedulers.io())

}
