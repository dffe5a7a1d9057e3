/*
 * getPresenterFields gives Moxy a one-entry list describing the presenter field. Through that
 * entry Moxy gets a SplitOrderPresenter from providePresenter, which builds a new one on every
 * call, and stores it with bind, which casts it into the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.split_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of SplitOrderFragment receives its presenter and how that presenter is made.
 */
class `SplitOrderFragment$$PresentersBinder` : PresenterBinder<SplitOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<SplitOrderFragment>> {
        val presenters = ArrayList<PresenterField<SplitOrderFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in SplitOrderFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<SplitOrderFragment>("presenter", null, SplitOrderPresenter::class.java) {
        override fun bind(target: SplitOrderFragment, presenter: MvpPresenter<*>) {
            // The cast expects a SplitOrderPresenter and throws ClassCastException for any other
            // presenter type.
            target.presenter = presenter as SplitOrderPresenter
        }

        override fun providePresenter(delegated: SplitOrderFragment): MvpPresenter<*> {
            return SplitOrderPresenter()
        }
    }
}
