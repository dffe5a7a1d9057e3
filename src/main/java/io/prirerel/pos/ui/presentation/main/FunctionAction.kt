/*
 * Adapts a plain Kotlin no-argument function to an Rx Action, invoking it on each run.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Action

private class FunctionAction(
        private val function: () -> Unit
) : Action {
    override fun run() = function.invoke()
}
