package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of the second deltas subscription.
 */
object DeltasSecondErrorConsumer : Consumer<Throwable> {
    /**
     * Errors of this subscription are discarded, and the stream stops without notice.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
