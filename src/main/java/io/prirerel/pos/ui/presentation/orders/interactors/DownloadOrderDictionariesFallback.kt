/*
 * Turns any failure of the dictionaries download into an immediate completion, so the chain
 * carries on without an error.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DownloadOrderDictionariesFallback : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource {
        return Completable.complete()
    }
}
