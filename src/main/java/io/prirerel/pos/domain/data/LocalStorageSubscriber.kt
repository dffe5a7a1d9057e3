/*
 * When subscribed, loads the current table's stored record and hands it to TableDbConsumer, which
 * completes the emitter; a failed load reaches the emitter as an error.
 */
package io.prirerel.pos.domain.data

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class LocalStorageSubscriber(
    val interactor: DataInteractorImpl
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        val currentTableUid = interactor.localStorage.currentTableId
        if (currentTableUid != null) {
            interactor.dbManager.getTable(currentTableUid)
                .subscribe(
                    TableDbConsumer(this, emitter),
                    ErrorEmitterConsumer(emitter)
                )
        } else {
            // With no current table, there is nothing to load, so it completes at once.
            emitter.onComplete()
        }
    }
}
