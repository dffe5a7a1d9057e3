/*
 * RxJava error consumer that accepts the throwable and discards it without action.
 */
package io.prirerel.pos.domain.data

import io.reactivex.functions.Consumer

object DeleteLoyaltyProgramFromDbFailed : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
    }

}
