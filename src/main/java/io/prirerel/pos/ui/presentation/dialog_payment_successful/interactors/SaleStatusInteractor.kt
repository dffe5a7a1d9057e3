/*
 * Contract for reading and recording whether the first sale and the first menu edit after
 * onboarding have been handled.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor

interface SaleStatusInteractor : BaseInteractor {

fun firstSaleAfterOnboardingAlreadyDone(): Boolean
fun markAsCompletedFirstSaleAfterOnboarding()

    fun firstMenuEditingAfterOnboardingAlreadyDone(): Boolean
    fun markAsCompletedFirstMenuEditingAfterOnboarding()
}
