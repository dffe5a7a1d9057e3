/*
 * Ignores any upstream value and returns an already-completed Completable, so a flatMapCompletable
 * stage finishes at once.
 */
package io.prirerel.pos.domain.data

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

object FiscalOrderOnVchasnoMapper : Function<Any, CompletableSource> {

    override fun apply(ignored: Any): CompletableSource {

        return Completable.complete()
    }
}
