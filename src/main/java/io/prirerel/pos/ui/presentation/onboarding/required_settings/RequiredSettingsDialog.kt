/*
 * Runs a non-cancelable onboarding dialog with a single button. A click goes to the presenter,
 * which calls back showFollowingOnboardingStep through its view state. That call opens the
 * products onboarding dialog and then closes this one. The presenter field is filled in by the
 * dialog's presenters binder.
 */
package io.prirerel.pos.ui.presentation.onboarding.required_settings

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog
import io.prirerel.pos.ui.presentation.onboarding.OnboardingDialog
import io.prirerel.pos.ui.presentation.onboarding.OnboardingType
import io.prirerel.pos.ui.views.RoundedTextView

class RequiredSettingsDialog : BaseDialog<RequiredSettingsView, RequiredSettingsPresenter>(),
    RequiredSettingsView {

    /**
     * Assigned by the presenters binder's bind. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: RequiredSettingsPresenter

    override fun findPresenter() = presenter

    override fun initView() {
        // Back presses and outside taps do not dismiss the dialog, so the button is the only way
        // forward.
        isCancelable = false

        // view!! throws if this runs before the dialog's view exists.
        view!!.findViewById<RoundedTextView>(R.id.gotItButton)
            .setOnClickListener { presenter.onGotItClicked() }
    }

    /**
     * The next dialog is shown before this one closes, in the activity's fragment manager.
     */
    override fun showFollowingOnboardingStep() {
        // The tag is the class name, so the fragment manager can find the new dialog by that
        // string.
        OnboardingDialog()
            .apply { this.onboardingType = OnboardingType.PRODUCTS }
            .show(
                requireActivity().supportFragmentManager,
                OnboardingDialog::class.java.name
            )

        closeView()
    }

    override fun getViewID() = R.layout.dialog_requiredsettings
}
