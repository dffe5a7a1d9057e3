/*
 * Maps any Boolean to an already completed Completable, discarding the value so a chain can
 * continue as a completion.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

internal object PaySelfCompletableMapper : Function<Boolean, CompletableSource> {
    @Throws(Exception::class)
    override fun apply(ignored: Boolean): CompletableSource {
        return Completable.complete()
    }
}
