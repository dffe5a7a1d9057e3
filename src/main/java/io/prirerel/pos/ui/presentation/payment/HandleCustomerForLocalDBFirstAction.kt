/*
 * Runs as a no-op, so completion has no side effect.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Action

object HandleCustomerForLocalDBFirstAction : Action {
    override fun run() {
    }
}
