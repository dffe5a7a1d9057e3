/*
 * Tells Moxy about OnboardingDialog's single presenter field. The one presenterBinder entry
 * creates OnboardingPresenter instances through providePresenter and stores a presenter in the
 * dialog through bind.
 */
package io.prirerel.pos.ui.presentation.onboarding

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OnboardingDialog receives its presenter and how that presenter is made.
 */
class `OnboardingDialog$$PresentersBinder` : PresenterBinder<OnboardingDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<OnboardingDialog>> {
        // The one-entry list is rebuilt on every call, not cached.
        val presenters = ArrayList<PresenterField<OnboardingDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OnboardingDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OnboardingDialog>("presenter", null, OnboardingPresenter::class.java) {
        override fun bind(target: OnboardingDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not an
            // OnboardingPresenter.
            target.presenter = presenter as OnboardingPresenter
        }

        override fun providePresenter(delegated: OnboardingDialog): MvpPresenter<*> {
            return OnboardingPresenter()
        }
    }
}
