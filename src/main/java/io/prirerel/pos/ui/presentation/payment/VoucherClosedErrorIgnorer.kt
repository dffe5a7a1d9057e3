/*
 * An RxJava error consumer that ignores any Throwable and does nothing with it.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Consumer

internal object VoucherClosedErrorIgnorer : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(error: Throwable) {

    }
}
