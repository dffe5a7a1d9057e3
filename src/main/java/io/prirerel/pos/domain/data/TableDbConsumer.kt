/*
 * Takes the current table's database record, replaces the order UIDs in local storage with the
 * record's, and then completes the emitter supplied by LocalStorageSubscriber.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.TableDB
import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer
import timber.log.Timber

internal class TableDbConsumer(
    private val subscriber: LocalStorageSubscriber,
    private val emitter: CompletableEmitter
) : Consumer<TableDB> {

    override fun accept(db: TableDB) {
        Timber.d("updating orders in localStorage")
        // Logged before the assignment below, so the previous UIDs are still shown.
        Timber.d("old = ${subscriber.interactor.localStorage.currentOrdersUids.joinToString()}")

        subscriber.interactor.localStorage.currentOrdersUids = db.orderUIDs
        Timber.d("new = ${subscriber.interactor.localStorage.currentOrdersUids.joinToString()}")
        emitter.onComplete()
    }
}
