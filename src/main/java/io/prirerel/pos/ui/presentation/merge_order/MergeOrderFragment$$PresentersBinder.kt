/*
 * Registers MergeOrderFragment's only presenter field with Moxy. getPresenterFields returns one
 * presenterBinder, whose providePresenter makes a new MergeOrderPresenter and whose bind assigns a
 * presenter to the fragment.
 */
package io.prirerel.pos.ui.presentation.merge_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of MergeOrderFragment receives its presenter and how that presenter is made.
 */
class `MergeOrderFragment$$PresentersBinder` : PresenterBinder<MergeOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<MergeOrderFragment>> {
        // A new list and a new presenterBinder are built on each call.
        val presenters = ArrayList<PresenterField<MergeOrderFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in MergeOrderFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<MergeOrderFragment>("presenter", null, MergeOrderPresenter::class.java) {
        override fun bind(target: MergeOrderFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a MergeOrderPresenter makes this cast throw
            // ClassCastException.
            target.presenter = presenter as MergeOrderPresenter
        }

        override fun providePresenter(delegated: MergeOrderFragment): MvpPresenter<*> {
            return MergeOrderPresenter()
        }
    }
}
