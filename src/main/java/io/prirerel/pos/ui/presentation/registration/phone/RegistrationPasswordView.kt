package io.prirerel.pos.ui.presentation.registration.phone

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Each navigation command uses OneExecutionStateStrategy, so it is executed once and is not replayed
 * to a view that attaches later.
 */
interface RegistrationPasswordView: BaseMvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOnboardingScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showWelcomeAfterRegistrationScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showPhoneEnteringRegistrationView()
}
