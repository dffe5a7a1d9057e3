package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 *
 * Describes methods of MVP View for the SMS confirmation screen
 *
 * @package io.prirerel.pos.ui.presentation.registration.sms_confirmation
 *
 */
interface SmsConfirmationView : BaseMvpView {

    /**
     * Navigation commands use OneExecutionStateStrategy and run once; the other commands use
     * AddToEndStrategy, so each call is queued and replayed in order to a view that attaches or
     * reattaches later.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToRegistrationScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToOnboardingScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToWelcomeAfterRegistration()

    @StateStrategyType(AddToEndStrategy::class)
    fun clearSmsView()

    /**
     * The number is stored in the queued command, so a recreated view shows it again without
     * another call.
     */
    @StateStrategyType(AddToEndStrategy::class)
    fun showPhoneNumber(phoneNumber : String)

    @StateStrategyType(AddToEndStrategy::class)
    fun showRegistrationView()

    @StateStrategyType(AddToEndStrategy::class)
    fun showBackConfirmation()

}
