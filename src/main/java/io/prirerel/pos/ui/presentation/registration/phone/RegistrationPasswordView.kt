package io.prirerel.pos.ui.presentation.registration.phone

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Each navigation command uses AddToEndStrategy, so it is kept in the view state and replayed to a
 * view that attaches later.
 */
interface RegistrationPasswordView: BaseMvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showOnboardingScreen()

    @StateStrategyType(AddToEndStrategy::class)
    fun showWelcomeAfterRegistrationScreen()

    @StateStrategyType(AddToEndStrategy::class)
    fun showPhoneEnteringRegistrationView()
}
