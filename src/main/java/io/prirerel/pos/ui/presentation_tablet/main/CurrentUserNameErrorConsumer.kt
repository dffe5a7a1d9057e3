package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of current user name fetching.
 */
object CurrentUserNameErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are swallowed here, so a failed name fetch leaves the stream terminated with no
     * visible effect.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
