package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Consumer

/**
 * Default consumer that ignores errors of shift starting balance dialog opening.
 */
object ShiftStartingBalanceDialogErrorConsumer : Consumer<Throwable> {
    /**
     * A failure to open the dialog is ignored, so no dialog appears and nothing is reported.
     */
    override fun accept(throwable: Throwable) {
        // Do nothing.
    }
}
