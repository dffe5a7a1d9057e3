package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of paywall handling.
 */
object PaywallErrorConsumer : Consumer<Throwable> {
    /**
     * Any paywall handling error is discarded without logging or rethrowing.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
