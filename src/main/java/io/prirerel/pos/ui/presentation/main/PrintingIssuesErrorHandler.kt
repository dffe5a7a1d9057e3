/*
 * Rx error consumer for printing issues that discards every Throwable it receives.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object PrintingIssuesErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
