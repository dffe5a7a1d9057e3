/*
 * Lists the screen actions a registration flow can ask its view to perform: four navigation
 * targets, Google sign-in, and hiding content.
 */
package io.prirerel.pos.ui.presentation.registration

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface RegistrationView : BaseMvpView {
    fun showGoogleAuthView()

    fun navigateToLoginScreen()

    fun navigateToMainScreen()

    fun navigateToSmsConfirmationScreen()

    fun navigateToPasswordSetupScreen()

    fun hideContent()

    companion object {
        // Password length bounds are shared through the companion, but nothing in this interface
        // enforces them.
        val MIN_PASSWORD_LENGTH = 6
        val MAX_PASSWORD_LENGTH = 16
    }
}
