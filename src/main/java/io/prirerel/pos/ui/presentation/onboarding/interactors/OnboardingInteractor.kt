/*
 * Contract for recording and checking, per onboarding type, whether that onboarding has been
 * shown.
 */
package io.prirerel.pos.ui.presentation.onboarding.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.onboarding.OnboardingType

interface OnboardingInteractor : BaseInteractor {
    fun setOnboardingStatusShown(type: OnboardingType)
    fun onboardingHasBeenShown(type: OnboardingType): Boolean
}
