/*
 * Wires OnboardingKillerFeatureFragment to an OnboardingKillerFeaturePresenter through Moxy. The
 * one field descriptor returned by getPresenterFields can create the presenter with
 * providePresenter and hand it to the fragment's presenter property with bind.
 */
package io.prirerel.pos.ui.presentation.onboarding.killerfeatures

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OnboardingKillerFeatureFragment receives its presenter and how that presenter is made.
 */
class `OnboardingKillerFeatureFragment$$PresentersBinder` : PresenterBinder<OnboardingKillerFeatureFragment>() {

    /**
     * Returns a new one-entry list each time it is called.
     */
    override fun getPresenterFields(): MutableList<PresenterField<OnboardingKillerFeatureFragment>> {
        val presenters = ArrayList<PresenterField<OnboardingKillerFeatureFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OnboardingKillerFeatureFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OnboardingKillerFeatureFragment>("presenter", null, OnboardingKillerFeaturePresenter::class.java) {
        override fun bind(target: OnboardingKillerFeatureFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter given is of another class.
            target.presenter = presenter as OnboardingKillerFeaturePresenter
        }

        override fun providePresenter(delegated: OnboardingKillerFeatureFragment): MvpPresenter<*> {
            // No arguments and no use of the fragment, so each created presenter starts the same
            // way.
            return OnboardingKillerFeaturePresenter()
        }
    }
}
