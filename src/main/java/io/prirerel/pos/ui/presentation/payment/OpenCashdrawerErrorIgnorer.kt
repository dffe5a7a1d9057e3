/*
 * An RxJava error consumer that swallows every Throwable without any handling.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

internal object OpenCashdrawerErrorIgnorer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {

    }
}
