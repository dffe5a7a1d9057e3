/*
 * Rx error consumer for delta retries that silently drops every Throwable it gets.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object DeltasRetryErrorIgnorer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
