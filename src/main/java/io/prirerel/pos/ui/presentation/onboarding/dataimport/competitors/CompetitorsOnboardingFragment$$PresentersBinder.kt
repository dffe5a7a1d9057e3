/*
 * Connects CompetitorsOnboardingFragment to a CompetitorsOnboardingPresenter through Moxy.
 * getPresenterFields hands over one field descriptor. Its providePresenter can build the
 * presenter, and its bind stores a presenter into the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of CompetitorsOnboardingFragment receives its presenter and how that presenter is made.
 */
class `CompetitorsOnboardingFragment$$PresentersBinder` : PresenterBinder<CompetitorsOnboardingFragment>() {

    /**
     * Builds a fresh one-element list on every call, so no two callers share the same list.
     */
    override fun getPresenterFields(): MutableList<PresenterField<CompetitorsOnboardingFragment>> {
        val presenters = ArrayList<PresenterField<CompetitorsOnboardingFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in CompetitorsOnboardingFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<CompetitorsOnboardingFragment>("presenter", null, CompetitorsOnboardingPresenter::class.java) {
        override fun bind(target: CompetitorsOnboardingFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if Moxy passes any presenter other than a
            // CompetitorsOnboardingPresenter.
            target.presenter = presenter as CompetitorsOnboardingPresenter
        }

        /**
         * Ignores the fragment and uses the no-argument constructor, so every new presenter starts
         * the same way.
         */
        override fun providePresenter(delegated: CompetitorsOnboardingFragment): MvpPresenter<*> {
            return CompetitorsOnboardingPresenter()
        }
    }
}
