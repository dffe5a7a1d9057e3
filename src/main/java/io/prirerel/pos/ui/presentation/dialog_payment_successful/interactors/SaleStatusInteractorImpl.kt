/*
 * Backs the sale-status contract with SharedPrefs: each check combines a done flag, the lkUser
 * test on the stored merchant registration timestamp and the onboarding-opening flag, and each
 * mark call sets its done flag to true.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors

import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.lkUser
import org.koin.core.component.inject

class SaleStatusInteractorImpl : SaleStatusInteractor {

    private val sharedPrefs: SharedPrefs by inject()

    override fun firstSaleAfterOnboardingAlreadyDone(): Boolean {

        // Defaults to true, so any exception while reading prefs reports the step as done and
        // nothing is prompted.
        var result = true

        try {

            val firstSaleAfterOnboardingAlreadyDone = sharedPrefs
                    .getBool(SharedPrefs.Keys.KEY_FIRST_SALE_AFTER_ONBOARDING_DONE.name)

            val lkUser = lkUser(sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name))

            val requiresOnboardingOpening = sharedPrefs
                    .getBool(SharedPrefs.Keys.KEY_REQUIRES_ONBOARDING_OPENING.name)

            // False only when the step is not yet done, lkUser holds and onboarding opening is not
            // required; e.g. done=false, lkUser=true, requires=false gives false, and flipping any
            // one of them gives true.
            if (!firstSaleAfterOnboardingAlreadyDone && lkUser && !requiresOnboardingOpening) result = false

        } catch (e: Exception) {}

        return result
    }

    /**
     * After this, firstSaleAfterOnboardingAlreadyDone returns true whatever the other two prefs
     * hold.
     */
    override fun markAsCompletedFirstSaleAfterOnboarding() =
            sharedPrefs.save(SharedPrefs.Keys.KEY_FIRST_SALE_AFTER_ONBOARDING_DONE.name, true)


    override fun firstMenuEditingAfterOnboardingAlreadyDone(): Boolean {

        var result = true

        try {

            val firstMenuEditingAfterOnboardingAlreadyDone = sharedPrefs
                    .getBool(SharedPrefs.Keys.KEY_FIRST_MENU_EDITING_AFTER_ONBOARDING_DONE.name)

            val lkUser = lkUser(sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name))

            val requiresOnboardingOpening = sharedPrefs
                    .getBool(SharedPrefs.Keys.KEY_REQUIRES_ONBOARDING_OPENING.name)

            if (!firstMenuEditingAfterOnboardingAlreadyDone && lkUser && !requiresOnboardingOpening) result = false

        } catch (e: Exception) {}

        return result
    }


    override fun markAsCompletedFirstMenuEditingAfterOnboarding() =
            sharedPrefs.save(SharedPrefs.Keys.KEY_FIRST_MENU_EDITING_AFTER_ONBOARDING_DONE.name, true)


}
