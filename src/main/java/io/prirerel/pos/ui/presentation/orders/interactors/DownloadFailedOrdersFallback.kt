/*
 * Turns any failure of the failed-orders download into an immediate completion, so the surrounding
 * chain carries on.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object DownloadFailedOrdersFallback : Function<Throwable, CompletableSource> {
    override fun apply(error: Throwable): CompletableSource {
        return Completable.complete()
    }
}
