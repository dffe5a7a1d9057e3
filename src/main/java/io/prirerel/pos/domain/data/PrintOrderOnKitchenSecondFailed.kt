/*
 * RxJava error consumer that accepts the throwable and discards it without action.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Consumer

object PrintOrderOnKitchenSecondFailed : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
    }

}
