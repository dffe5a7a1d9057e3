/*
 * An RxJava Action whose run does nothing when invoked.
 */
package io.prirerel.pos.ui.presentation.payment

import io.reactivex.functions.Action

internal object OpenCashdrawerCompletion : Action {
    @Throws(Exception::class)
    override fun run() {

    }
}
