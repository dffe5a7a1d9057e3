/*
 * Does nothing when run, so completing with it has no side effect.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Action

object ClearLocallyStoredDataAction : Action {
    override fun run() {
    }
}
