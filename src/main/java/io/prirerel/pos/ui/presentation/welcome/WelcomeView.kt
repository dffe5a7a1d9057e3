/*
 * Commands the welcome presenter sends to its screen, mostly for navigation.
 */
package io.prirerel.pos.ui.presentation.welcome

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface WelcomeView : BaseMvpView {
    fun openMainView()
    fun hideContent()
    fun openLoginView()
    fun openSignUpView()
}
