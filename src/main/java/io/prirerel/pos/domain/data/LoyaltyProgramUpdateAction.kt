/*
 * An action that does nothing when it is run.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Action

internal object LoyaltyProgramUpdateAction : Action {

    override fun run() {}
}
