/*
 * Contract the paywall presenter drives: marking the picked plan, opening the store sheet from
 * fetched SKU details, and moving to sign-up screens.
 */
package io.prirerel.pos.ui.presentation.paywall

import com.android.billingclient.api.SkuDetails
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.paywall.entities.Subscription

interface PaywallView : BaseMvpView {
    fun setPickedSubscription(subscription: Subscription)
    fun navigateToSignUpScreen()
    fun navigateToWelcomeAfterRegistrationScreen()
    fun showGooglePaywall(skuDetails: SkuDetails)
}
