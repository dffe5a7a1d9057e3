package io.prirerel.pos.domain.data

import android.util.Log
import com.briraren.mpos.dto.merchant.TableResponse
import com.briraren.mpos.dto.order.delete.DeleteOrderResponseDto
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.TableDB
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit

// Writes table and order changes into the local database. Each helper publishes
// START_UPDATING first and FINISH_UPDATING once done, on success and on error.
class DataInteractorImpl : DataInteractor {

    /**
     * Table and order updates report on separate subjects, so a listener can follow each stream on
     * its own. PublishSubject keeps no history, so a late subscriber misses states already sent.
     */
    private val tableStatePublisher = PublishSubject.create<DataState>()
    private val orderStatePublisher = PublishSubject.create<DataState>()

    private fun addTableInDb(table: TableResponse) {
        tableStatePublisher.onNext(DataState.START_UPDATING)

        // The same DataState pattern is used by addTableInDb, updateTableInDb and deleteTableInDb:
        // each publishes START_UPDATING before the write and FINISH_UPDATING whether the write
        // succeeds or fails.
        val disposable1 = dbManager.addTable(TableDB(table))
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        // The subscription is registered through addDisposable.
        addDisposable(disposable1)
    }

    private fun updateTableInDb(table: TableResponse) {
        Log.d("deltahandingtest", "updateTableInDb")
        tableStatePublisher.onNext(DataState.START_UPDATING)

        val disposable1 = dbManager.updateTable(TableDB(table))
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun deleteTableInDb(id: Long) {
        tableStatePublisher.onNext(DataState.START_UPDATING)

        val disposable1 = dbManager.deleteTable(id)
                .subscribe(
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            tableStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun addOrdersToDb(listResponse: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        // The 2 second delay runs before the remote-id lookup and the writes, so this helper's
        // FINISH_UPDATING comes at least 2 seconds after its START_UPDATING.
        val disposable1 = Single.just(listResponse)
                .delay(2, TimeUnit.SECONDS)
                .flatMap { dbManager.getOrdersByRemoteId(it.items.map { it.id }) }
                .flatMapCompletable {

                    val tables = HashMap<Long, ArrayList<String>>()
                    val orders = arrayListOf<OrderDB>()

                    listResponse.items.forEach {
                        val order = OrderDB(it)
                        orders.add(order)

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId] = arrayListOf()
                        }

                        // Requires every OrderDB built from a response to have a uid; a null uid
                        // throws and the error handler publishes FINISH_UPDATING.
                        tables[it.tableId]?.add(order.uid!!)
                    }

                    // Orders are inserted before they are linked to tables, and local storage is
                    // refreshed only after both, so the refresh sees the new rows and links. If
                    // either write fails, the chain stops and the error handler still publishes
                    // FINISH_UPDATING.
                    dbManager.addOrders(orders).andThen(dbManager.addOrdersToTables(tables))
                            .andThen(updateLocalStorage())

                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun updateWithMergeOrdersInDb(listResponse: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable1 = dbManager.getOrdersByRemoteId(listResponse.items.map { it.id })
                .flatMapCompletable {

                    // Groups stored order uids by their current table id, for example orders a and
                    // b on table 7 give {7: [a, b]}.
                    val previousOrderTables = HashMap<Long, ArrayList<String>>()
                    it.forEach { element ->
                        if(element.tableId != null && element.tableId != 0L) {
                            if(!previousOrderTables.containsKey(element.tableId!!)) {
                                previousOrderTables[element.tableId!!] = arrayListOf()
                            }

                            previousOrderTables[element.tableId!!]?.add(element.uid!!)
                        }
                    }


                    // The incoming rows built from the response; their table ids drive the new
                    // links.
                    val items = listResponse.items.map { OrderDB(it) }

                    val tables = HashMap<Long, ArrayList<String>>()
                    items.forEach { element ->
                        if(element.tableId != null && element.tableId != 0L) {
                            if(!tables.containsKey(element.tableId!!)) {
                                tables[element.tableId!!] = arrayListOf()
                            }

                            tables[element.tableId!!]?.add(element.uid!!)
                        }
                    }

                    // Each stored order with a matching uid among the incoming rows is passed to
                    // mergeOrders together with that row, before updateOrdersByRemoteId writes the
                    // incoming rows.
                    it.forEach { element ->
                        val updatedOrder = element.uid?.let { uid ->
                            items.firstOrNull { uid == it.uid }
                        }

                        if(updatedOrder != null) {
                            orderProcessingManager.mergeOrders(updatedOrder, element)
                        }
                    }

                    // Old table links are removed before new ones are added, so an order that
                    // moved keeps only its new table. Orders with a null or 0 table id are left
                    // out of both maps.
                    dbManager.removeOrdersFromTables(previousOrderTables)
                            .andThen(dbManager.addOrdersToTables(tables))
                            .andThen(dbManager.updateOrdersByRemoteId(items))


                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun removeOrdersFromDb(list: ListResponse<OrderResponse>) {
        Log.d("deltahandingtest", "removeOrdersFromDb")
        orderStatePublisher.onNext(DataState.START_UPDATING)

        // The map key and each uid use !!, so a stored order with a null table id or uid makes the
        // whole removal fail, and nothing in this chain is written.
        val disposable1 = Single.just(list)
                .flatMap { dbManager.getOrdersByRemoteId(it.items.map { it.id }) }
                .flatMapCompletable {
                    val ids = arrayListOf<String>()
                    val tables = HashMap<Long, ArrayList<String>>()

                    it.forEach {
                        ids.add(it.uid!!)

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId!!] = arrayListOf()
                        }

                        tables[it.tableId]?.add(it.uid!!)
                    }


                    // Order rows are removed first, then their table links and customers, then
                    // local storage is refreshed.
                    dbManager.removeOrdersByUid(ids)
                            .andThen(dbManager.removeOrdersFromTables(tables))
                            .andThen(customerHelper.deleteCustomers(it))
                            .andThen(updateLocalStorage())

                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun removeOrdersFromDbByRemoteIdWithoutTableCleanUp(list: ListResponse<OrderResponse>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable1 = Single.just(list)
                .flatMapCompletable {
                    // Orders are removed by remote id only, and no table links or customers are
                    // cleaned up.
                    dbManager.removeOrdersByRemoteIds(it.items.map { it.id })
                            .andThen(updateLocalStorage())
                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)
    }

    private fun removeOrdersFromDb(list: List<DeleteOrderResponseDto>) {
        orderStatePublisher.onNext(DataState.START_UPDATING)

        val disposable1 = Single.just(list)
                .flatMap { dbManager.getOrdersByRemoteId(it.map { it.orderId ?: 0L }) }
                .flatMapCompletable {
                    val ids = arrayListOf<String>()
                    val tables = HashMap<Long, ArrayList<String>>()

                    it.forEach {
                        // Unlike the other overload, null values fall back here instead of
                        // throwing: a null uid becomes an empty string, and a null table id
                        // becomes key 0.
                        ids.add(it.uid ?: "")

                        if(!tables.containsKey(it.tableId)) {
                            tables[it.tableId ?: 0L] = arrayListOf()
                        }

                        // For a null table id this reads key null while the list was stored under
                        // 0, so the uid is not added to that list.
                        tables[it.tableId]?.add(it.uid ?: "")
                    }


                    dbManager.removeOrdersByUid(ids)
                            .andThen(dbManager.removeOrdersFromTables(tables))
                            .andThen(customerHelper.deleteCustomers(it))
                            .andThen(updateLocalStorage())
                }
                .subscribe(
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        },
                        {
                            orderStatePublisher.onNext(DataState.FINISH_UPDATING)
                        }
                )

        addDisposable(disposable1)

    }

    /**
     * Deferred; the storage update runs only when the returned Completable is subscribed, as the
     * last step of each chain above.
     */
    private fun updateLocalStorage(): Completable {
        return Completable.create(UpdateLocalStorageOnSubscribe(this))
    }

}
