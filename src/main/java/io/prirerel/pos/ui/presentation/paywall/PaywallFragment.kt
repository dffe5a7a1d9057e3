/*
 * Paywall screen that lets the user pick an annual or a monthly plan and start a purchase.
 * initView fills in the step chain and the plan cards, sends continue-button and plan taps to the
 * presenter, and subscribes to the shared purchase state. The chosen plan is kept only in the
 * cards' isSelected flags: setPickedSubscription writes them and getPickedSubscription reads them,
 * so the presenter decides what is selected. The presenter also calls back into the billing and
 * navigation methods.
 */
package io.prirerel.pos.ui.presentation.paywall

import android.content.Intent

import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseFragment
import io.prirerel.pos.ui.presentation.paywall.entities.Subscription
import io.prirerel.pos.ui.presentation.registration.RegistrationActivity
import io.prirerel.pos.ui.presentation.welcome_afterregistration.WelcomeAfterRegistrationActivity

import kotlinx.android.synthetic.main.fragment_paywall.view.*

import saldo.auth.modules.PurchaseModule
import saldo.ui_utils.extensions.setOnSafeClickListener

class PaywallFragment : BaseFragment<PaywallView, PaywallPresenter>(), PaywallView {

    @InjectPresenter
    lateinit var presenter: PaywallPresenter

    override fun findPresenter(): PaywallPresenter = presenter

    /**
     * Every step uses requireView, so this must run after the fragment's view exists; before that,
     * requireView throws.
     */
    override fun initView() {
        initPaywallChain()
        requireView().trialView.setTitle(R.string.trial_title)
        requireView().trialView.setSubtitle(R.string.trial_subtitle)
        requireView().annualView.setTitle(R.string.year_title)
        requireView().annualView.setSubtitle(R.string.year_subtitle)
        requireView().continueView.setOnSafeClickListener {
            findPresenter().onContinueClicked(getPickedSubscription())
        }
        handleSubscriptionState()
        initSubsSinglePick()
    }

    private fun initSubsSinglePick() {
        requireView().annualView.setOnSafeClickListener {
            presenter.onSubscriptionClicked(Subscription.Annual)
        }
        requireView().trialView.setOnSafeClickListener {
            // The trial card stands for the monthly plan.
            presenter.onSubscriptionClicked(Subscription.Monthly)
        }
    }

    private fun getPickedSubscription(): Subscription {
        // If neither card is selected, the result falls back to Monthly.
        return if (requireView().annualView.isSelected) {
            Subscription.Annual
        } else {
            Subscription.Monthly
        }
    }

    private fun initPaywallChain() {
        requireView().chainBusinessInfo.setTitle(R.string.set_business_info)
        requireView().chainBusinessInfo.setSubtitle(R.string.set_business_info_subtitle)
        requireView().chainFreeTrial.setTitle(R.string.start_free_trial)
        requireView().chainFreeTrial.setSubtitle(R.string.start_free_trial_subtitle)
        requireView().chainFreeTrial.setImageRes(R.drawable.free_trial)
        requireView().chainGainProfit.setTitle(R.string.gain_profit)
        requireView().chainGainProfit.setSubtitle(R.string.gain_profit_subtitle)
        requireView().chainGainProfit.setImageRes(R.drawable.gain_profit)
        requireView().chainGetReminder.setTitle(R.string.get_reminder)
        requireView().chainGetReminder.setSubtitle(R.string.get_reminder_subtitle)
        requireView().chainGetReminder.setImageRes(R.drawable.get_reminder)

        // Only the first step is marked active. The business-info step also gets no image here.
        requireView().chainBusinessInfo.setChainStatus(true)
        requireView().chainFreeTrial.setChainStatus(false)
        requireView().chainGainProfit.setChainStatus(false)
        requireView().chainGetReminder.setChainStatus(false)
    }

    override fun showGooglePaywall(skuDetails: SkuDetails) {
        // Uses the billing client held by the PurchaseModule singleton and launches the purchase
        // flow for the given SKU over the host activity.
        val billingClient = PurchaseModule.getInstance().billingClient
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingClient.launchBillingFlow(requireActivity(), flowParams)
    }

    override fun navigateToWelcomeAfterRegistrationScreen() {
        startActivity(Intent(requireActivity(), WelcomeAfterRegistrationActivity::class.java))
        // Finishing the host activity takes the paywall off the back stack once the next screen
        // has started.
        activity?.finish()
    }

    override fun navigateToSignUpScreen() {
        startActivity(Intent(requireActivity(), RegistrationActivity::class.java))
        activity?.finish()
    }

    override fun setPickedSubscription(subscription: Subscription) {
        // Each flag is set by an equality test, so after a call at most one card is selected.
        requireView().trialView.isSelected = Subscription.Monthly == subscription
        requireView().annualView.isSelected = Subscription.Annual == subscription
    }

    private fun handleSubscriptionState() {
        // The fragment is the lifecycle owner here, so states arrive only while it is at least
        // started and stop once it is destroyed. Each state is passed to the presenter.
        PurchaseModule.getInstance().purchaseStateLiveData.observe(this, Observer { state ->
            findPresenter().onSubscriptionStateChanged(state)
        })
    }

    override fun getViewID(): Int = R.layout.fragment_paywall
}
