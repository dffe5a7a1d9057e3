/*
 * Declares the onboarding screen's contract, adding a setup call that takes an onboarding type.
 */
package io.prirerel.pos.ui.presentation.onboarding

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OnboardingView : BaseMvpView {
    fun setupView(onboardingType: OnboardingType)
}
