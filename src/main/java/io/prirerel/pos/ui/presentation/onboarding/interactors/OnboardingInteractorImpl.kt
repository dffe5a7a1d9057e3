/*
 * Keeps a per-type flag in SharedPrefs that records whether an onboarding has been shown. Both
 * methods map the type to a key in the same way, so the flag that setOnboardingStatusShown saves
 * is the one onboardingHasBeenShown reads.
 */
package io.prirerel.pos.ui.presentation.onboarding.interactors

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.ui.presentation.onboarding.OnboardingType

import org.koin.core.component.inject

class OnboardingInteractorImpl : OnboardingInteractor {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val sharedPrefs by inject<SharedPrefs>()
    override fun setOnboardingStatusShown(type: OnboardingType) {
        // Only PRODUCTS has its own key; every other type shares the admin panel flag.
        val key = when (type) {
            OnboardingType.PRODUCTS -> SharedPrefs.Keys.KEY_ONBOARDING_PRODUCTS.name
            else -> SharedPrefs.Keys.KEY_ONBOARDING_ADMINPANEL.name
        }
        sharedPrefs.save(key, true)
    }

    override fun onboardingHasBeenShown(type: OnboardingType): Boolean {
        val key = when (type) {
            OnboardingType.PRODUCTS -> SharedPrefs.Keys.KEY_ONBOARDING_PRODUCTS.name
            else -> SharedPrefs.Keys.KEY_ONBOARDING_ADMINPANEL.name
        }
        return sharedPrefs.getBool(key)
    }
}
