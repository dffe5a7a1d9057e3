/*
 * Callback that forwards each received ToolbarBurgerState straight to the held MainView's toolbar
 * setter.
 */
package io.prirerel.pos.ui.presentation.main

private class ToolbarBurgerStateSetter(
        private val view: MainView
) : (MainView.ToolbarBurgerState) -> Unit {
    override fun invoke(burgerState: MainView.ToolbarBurgerState) = view.setToolbarBurgerState(burgerState)
}
