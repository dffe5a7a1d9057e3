/*
 * Registers PendingOrderFragment's presenter field with Moxy. The list holds one binder, which
 * builds a PendingOrderPresenter when the library has none stored and then writes it into the
 * fragment.
 */
package io.prirerel.pos.ui.presentation.pending_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PendingOrderFragment receives its presenter and how that presenter is made.
 */
class `PendingOrderFragment$$PresentersBinder` : PresenterBinder<PendingOrderFragment>() {

    /**
     * Builds a new one-element list on every call, with one entry for the single presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PendingOrderFragment>> {
        val presenters = ArrayList<PresenterField<PendingOrderFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PendingOrderFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PendingOrderFragment>("presenter", null, PendingOrderPresenter::class.java) {
        override fun bind(target: PendingOrderFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PendingOrderPresenter
        }

        /**
         * The fragment argument is never read; the presenter is built with no constructor input.
         */
        override fun providePresenter(delegated: PendingOrderFragment): MvpPresenter<*> {
            return PendingOrderPresenter()
        }
    }
}
