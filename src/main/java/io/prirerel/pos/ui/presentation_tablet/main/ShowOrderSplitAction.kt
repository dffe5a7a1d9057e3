/*
 * Wraps the held view's showOrderSplit call as a no-argument function, calling it once per
 * invocation.
 */
package io.prirerel.pos.ui.presentation_tablet.main

class ShowOrderSplitAction(private val view: MainView) : () -> Unit {

    override fun invoke() {
        view.showOrderSplit()
    }
}
