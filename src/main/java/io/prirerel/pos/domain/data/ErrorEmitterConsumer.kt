/*
 * Forwards any received error to a Completable emitter, failing that Completable.
 */
package io.prirerel.pos.domain.data

import io.reactivex.CompletableEmitter
import io.reactivex.functions.Consumer

internal class ErrorEmitterConsumer(private val emitter: CompletableEmitter) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        emitter.onError(e)
    }
}
