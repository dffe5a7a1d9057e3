/*
 * Empty action: running it performs no work at all.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Action

object HandleCustomerForLocalDBSecondAction : Action {
    override fun run() {
    }
}
