/*
 * An RxJava error consumer that discards every Throwable it receives.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

internal object FirstViewAttachErrorIgnorer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(error: Throwable) {}
}
