/*
 * Rx error consumer for the paywall that discards every Throwable it receives.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object PaywallErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
