package io.prirerel.pos.ui.presentation.onboarding.required_settings

import io.prirerel.pos.ui.presentation.base.BaseMvpView

/**
 * Adds one call to the base view contract: advance to the next onboarding dialog.
 */
interface RequiredSettingsView : BaseMvpView {

    fun showFollowingOnboardingStep()

}
