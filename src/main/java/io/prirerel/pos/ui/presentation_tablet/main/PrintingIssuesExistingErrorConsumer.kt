package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of printing issues existing real-time changes monitoring.
 */
object PrintingIssuesExistingErrorConsumer : Consumer<Throwable> {
    /**
     * Dropping the error ends the real-time monitoring with no retry from this consumer.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
