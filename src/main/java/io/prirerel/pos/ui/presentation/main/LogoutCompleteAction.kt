/*
 * Rx completion Action for logout that does nothing when it runs.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Action

private object LogoutCompleteAction : Action {
    override fun run() {
    }
}
