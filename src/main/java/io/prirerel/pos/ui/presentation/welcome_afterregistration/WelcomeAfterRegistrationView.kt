/*
 * Adds one screen command, navigateToMainScreen, to BaseMvpView and marks it to be kept and
 * replayed to views that attach later.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface WelcomeAfterRegistrationView : BaseMvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun navigateToMainScreen()
}
