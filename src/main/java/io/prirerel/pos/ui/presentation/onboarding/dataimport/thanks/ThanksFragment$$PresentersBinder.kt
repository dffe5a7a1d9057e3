/*
 * Gives Moxy one presenter field for ThanksFragment. providePresenter makes a ThanksPresenter, and
 * bind writes a presenter into the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ThanksFragment receives its presenter and how that presenter is made.
 */
class `ThanksFragment$$PresentersBinder` : PresenterBinder<ThanksFragment>() {

    /**
     * Builds a new single-entry list on each call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<ThanksFragment>> {
        val presenters = ArrayList<PresenterField<ThanksFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ThanksFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ThanksFragment>("presenter", null, ThanksPresenter::class.java) {
        override fun bind(target: ThanksFragment, presenter: MvpPresenter<*>) {
            // An unchecked cast: any other presenter class throws ClassCastException here.
            target.presenter = presenter as ThanksPresenter
        }

        override fun providePresenter(delegated: ThanksFragment): MvpPresenter<*> {
            // Takes nothing from the fragment, so every new ThanksPresenter starts the same way.
            return ThanksPresenter()
        }
    }
}
