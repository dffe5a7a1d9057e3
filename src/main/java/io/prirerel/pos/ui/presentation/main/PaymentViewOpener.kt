/*
 * No-argument callback that asks the held MainView to show the payment view.
 */
package io.prirerel.pos.ui.presentation.main

private class PaymentViewOpener(
        private val view: MainView
) : () -> Unit {
    override fun invoke() = view.showPaymentView()
}
