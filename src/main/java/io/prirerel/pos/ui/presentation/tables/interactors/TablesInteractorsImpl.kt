/*
 * Downloads the merchant's tables from the API and stores them locally, merging each table's
 * server orders with orders not yet synched. It also reads zones and tables from the database and
 * moves a held order to another table, both locally and on the server. It keeps a one-shot
 * blocked-table id in local storage. Database reads are delivered on the Android main thread.
 */
package io.prirerel.pos.ui.presentation.tables.interactors

import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.RequestList
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

class TablesInteractorsImpl : TablesInteractor {
    private val apiManager: APIManager by inject()
    private val eventTrackingManager: EventTrackingManager by inject()
    private val dbManager: DBManager by inject()
    private val localStorage: LocalStorage by inject()

    override fun trackTablesScreenOpening() = eventTrackingManager.trackEvent(Event.TABLES_SCREEN_OPENED)

    override fun downloadTablesDictionary(): Completable {
        return apiManager.getMerchantTables()
            .observeOn(Schedulers.io())
            .flatMapCompletable { response ->
                when {
                    response.isSuccessful -> {
                        // If any link in the body chain is null, itemsList is null and no tables
                        // are built, so setTables receives an empty list.
                        val itemsList = response.body()?.response?.data?.items
                        val tables = mutableListOf<TableDB>()
                        val orders = mutableListOf<OrderDB>()

                        // Unsynched local orders are loaded first so that a table's local edits
                        // survive the server refresh.
                        return@flatMapCompletable dbManager.getUnsynchedOrders().flatMapCompletable { unsynchedOrders ->
                            itemsList?.forEach { table ->
                                TableDB(table).run {
                                    val oldOrders = unsynchedOrders
                                        .filter { it.tableId == this.id }
                                        .toMutableList()
                                    val newOrders = table.orders.map { OrderDB(it) }
                                    // For example, local unsynched uids A and B with server uids A
                                    // and C give A, B, C, with the local copy of A kept. The uids
                                    // end up on the table.
                                    mergeOrders(oldOrders, newOrders).let {
                                        orders.addAll(it)
                                        // This throws if any merged order has a null uid.
                                        this.orderUIDs = it.map { it.uid!! }.getRealmList()
                                    }
                                    tables.add(this)
                                }
                            }
                            // Tables are written before their orders.
                            dbManager.setTables(tables).andThen(dbManager.addOrders(orders))
                        }
                    }
                    else -> {
                        val errors = response.getErrors()
                        // Only the first server error message is surfaced; otherwise a generic
                        // message is used.
                        if (errors.isNotEmpty()) {
                            Completable.error(Throwable(errors[0].message))
                        } else {
                            Completable.error(Throwable("tables request error"))
                        }
                    }
                }
            }
    }

    // Keeps all unsynched orders and adds the synched ones whose uid is not among them
    internal fun mergeOrders(unsynchedOrders: List<OrderDB>, synchedOrders: List<OrderDB>): List<OrderDB> {
        val orders = mutableListOf<OrderDB>()
        orders.addAll(unsynchedOrders)

        // A null uid on a synched order throws. An unsynched order with a null uid never matches.
        synchedOrders.forEach { sOrder ->
            unsynchedOrders.firstOrNull { it.uid?.equals(sOrder.uid!!) ?: false } ?: orders.add(sOrder)
        }
        return orders
    }

    override fun getTablesZones(): Single<List<String>> = dbManager.getTableZones().observeOn(AndroidSchedulers.mainThread())

    override fun getTables(zone: String): Single<List<TableDB>> =
        dbManager.getTables(zone).observeOn(AndroidSchedulers.mainThread())

    override fun getTable(id: Long): Single<TableDB> =
        dbManager.getTable(id).observeOn(AndroidSchedulers.mainThread())

    override fun changeHeldOrdersTable(orderUid: String, newTableId: Long, guestsAmount: Int): Completable {
        return dbManager.getOrderByUID(orderUid)
            .flatMapCompletable {
                // The old id is captured before it is overwritten, because it is needed to detach
                // the order from its previous table.
                val oldTableId = it.tableId
                it.tableId = newTableId

                // A zero or negative count keeps the current guest number.
                if (guestsAmount > 0) it.guestsNumber = guestsAmount

                // The DTO is built after the mutation, so it carries the new table and guest
                // count.
                val updateDto = Order(it).buildUpdateOrder()

                // Order of steps: detach from the old table, attach to the new one, save the
                // order, then send the update to the server.
                return@flatMapCompletable dbManager.removeOrdersFromTable(oldTableId!!, listOf(it.uid!!))
                    .andThen(dbManager.addOrdersToTheTable(newTableId, listOf(it.uid!!)))
                    .andThen(dbManager.addOrders(listOf(it)))
                    .andThen(apiManager.updateOrder(RequestList(listOf(updateDto))).flatMapCompletable {
                        // Any emitted response completes the chain; its status is not checked.
                        Completable.complete()
                    })
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setBlockedTable(tableId: Long?) {
        localStorage.setBlockedTableId(tableId)
    }

    /**
     * Reading clears the stored id, so a second call returns null until it is set again.
     */
    override fun getBlockedTable(): Long? = localStorage.getBlockedTableId().also { localStorage.setBlockedTableId(null) }

    override fun getSwappedSuccessfullyMessageResourceId() = R.string.swapped_successfully
}
