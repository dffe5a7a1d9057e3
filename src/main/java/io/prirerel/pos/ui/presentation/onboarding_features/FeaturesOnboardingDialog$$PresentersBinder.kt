/*
 * Moxy calls getPresenterFields, asks the one entry for a new FeaturesOnboardingPresenter, and
 * then calls bind to assign it to the dialog. The dialog's presenter property is lateinit, so
 * reading it before bind runs throws.
 */
package io.prirerel.pos.ui.presentation.onboarding_features

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of FeaturesOnboardingDialog receives its presenter and how that presenter is made.
 */
class `FeaturesOnboardingDialog$$PresentersBinder` : PresenterBinder<FeaturesOnboardingDialog>() {

    /**
     * The list holds exactly one entry, matching its capacity of 1, because the dialog has a
     * single injected presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<FeaturesOnboardingDialog>> {
        val presenters = ArrayList<PresenterField<FeaturesOnboardingDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in FeaturesOnboardingDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<FeaturesOnboardingDialog>("presenter", null, FeaturesOnboardingPresenter::class.java) {
        override fun bind(target: FeaturesOnboardingDialog, presenter: MvpPresenter<*>) {
            // The cast cannot fail here, since providePresenter below only builds
            // FeaturesOnboardingPresenter.
            target.presenter = presenter as FeaturesOnboardingPresenter
        }

        override fun providePresenter(delegated: FeaturesOnboardingDialog): MvpPresenter<*> {
            // A new presenter is built with no arguments, so it takes nothing from the dialog
            // passed in.
            return FeaturesOnboardingPresenter()
        }
    }
}
