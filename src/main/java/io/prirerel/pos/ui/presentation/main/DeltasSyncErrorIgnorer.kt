/*
 * Rx error consumer for delta syncing that silently drops every received Throwable.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object DeltasSyncErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
