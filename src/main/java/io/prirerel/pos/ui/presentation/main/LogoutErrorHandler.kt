/*
 * Rx error consumer for logout that drops every Throwable it receives.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object LogoutErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
