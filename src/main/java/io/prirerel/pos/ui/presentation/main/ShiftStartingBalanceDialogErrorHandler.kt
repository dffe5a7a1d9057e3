/*
 * Rx error consumer for the shift starting balance dialog that drops every Throwable.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object ShiftStartingBalanceDialogErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
