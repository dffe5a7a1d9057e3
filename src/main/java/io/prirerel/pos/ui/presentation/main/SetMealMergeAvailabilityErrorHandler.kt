/*
 * Rx error consumer for set meal merge availability that drops every Throwable.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object SetMealMergeAvailabilityErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
