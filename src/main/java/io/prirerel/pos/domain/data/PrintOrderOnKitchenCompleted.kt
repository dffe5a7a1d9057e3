/*
 * RxJava completion action whose run does nothing, so completion is ignored.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Action

object PrintOrderOnKitchenCompleted : Action {

    override fun run() {
    }
}
