/*
 * Second Rx error consumer for logout that likewise drops every received Throwable.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object LogoutSecondaryErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
