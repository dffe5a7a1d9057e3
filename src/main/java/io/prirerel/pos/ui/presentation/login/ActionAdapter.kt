/*
 * Lets a no-argument Kotlin lambda serve as an RxJava Action.
 */
package io.prirerel.pos.ui.presentation.login

import io.reactivex.functions.Action

private class ActionAdapter(private val function: () -> Unit) : Action {

    override fun run() {
        function.invoke()
    }
}
