/*
 * Rx error consumer that discards every Throwable passed to it without logging.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object DeltasErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
