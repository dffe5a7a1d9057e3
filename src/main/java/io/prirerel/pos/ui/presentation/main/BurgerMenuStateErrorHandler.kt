/*
 * Rx error consumer for the burger menu state that discards every Throwable it receives.
 */
package io.prirerel.pos.ui.presentation.main

import io.reactivex.functions.Consumer

private object BurgerMenuStateErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
    }
}
