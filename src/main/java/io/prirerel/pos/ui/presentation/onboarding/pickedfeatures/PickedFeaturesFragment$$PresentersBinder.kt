/*
 * getPresenterFields returns a single descriptor for PickedFeaturesFragment. Moxy can call its
 * providePresenter to get a PickedFeaturesPresenter and then its bind to set the fragment's
 * presenter property.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PickedFeaturesFragment receives its presenter and how that presenter is made.
 */
class `PickedFeaturesFragment$$PresentersBinder` : PresenterBinder<PickedFeaturesFragment>() {

    /**
     * Builds a fresh one-element list per call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PickedFeaturesFragment>> {
        val presenters = ArrayList<PresenterField<PickedFeaturesFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PickedFeaturesFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PickedFeaturesFragment>("presenter", null, PickedFeaturesPresenter::class.java) {
        override fun bind(target: PickedFeaturesFragment, presenter: MvpPresenter<*>) {
            // An unchecked cast to PickedFeaturesPresenter; any other presenter class throws
            // ClassCastException.
            target.presenter = presenter as PickedFeaturesPresenter
        }

        override fun providePresenter(delegated: PickedFeaturesFragment): MvpPresenter<*> {
            // The fragment passed in is not used.
            return PickedFeaturesPresenter()
        }
    }
}
