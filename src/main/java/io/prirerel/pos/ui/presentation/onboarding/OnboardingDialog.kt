/*
 * Shows a cancelable onboarding dialog whose title depends on the type. The caller sets
 * onboardingType before the dialog is shown, and initView hands it to the presenter. The presenter
 * then calls back setupView, which wires the got-it button and picks the title.
 */
package io.prirerel.pos.ui.presentation.onboarding

import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import kotlinx.android.synthetic.main.dialog_onboarding.*

class OnboardingDialog : BaseDialog<OnboardingView, OnboardingPresenter>(), OnboardingView {

    @InjectPresenter
    lateinit var presenter: OnboardingPresenter
    var onboardingType: OnboardingType? = null

    override fun findPresenter(): OnboardingPresenter {
        return presenter
    }

    override fun initView() {
        isCancelable = true
        // onboardingType must be assigned before initView runs; if it is still null, the presenter
        // does nothing and the button stays unwired.
        presenter.onTypeInjected(onboardingType)
    }

    override fun setupView(onboardingType: OnboardingType) {
        gotItButton.setOnClickListener { presenter.onGotItClicked() }
        setupTitle(onboardingType)
    }

    private fun setupTitle(onboardingType: OnboardingType) {
        when (onboardingType) {
            OnboardingType.PRODUCTS ->
                title.text = getString(R.string.try_to_sell_sample_products)
            OnboardingType.ADMIN_PANEL ->
                title.text = getString(R.string.now_setup_your_shop)
            else -> {}
        }
    }

    override fun getViewID(): Int = R.layout.dialog_onboarding
}
