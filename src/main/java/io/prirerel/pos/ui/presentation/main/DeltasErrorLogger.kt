/*
 * Rx error consumer that logs each received Throwable at warning level through Timber.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer
import timber.log.Timber

private object DeltasErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) = Timber.w(error)
}
