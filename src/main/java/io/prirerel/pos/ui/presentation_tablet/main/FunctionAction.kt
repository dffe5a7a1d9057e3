package io.prirerel.pos.ui.presentation_tablet.main

import io.reactivex.functions.Action

/**
 * Wraps function into RxJava 2 action.
 *
 * @property function basic function being wrapped into action.
 */
class FunctionAction(private val function: () -> Unit) : Action {

    /**
     * Any exception thrown by the wrapped function propagates as an RxJava action error.
     */
    override fun run() {
        function()
    }
}
