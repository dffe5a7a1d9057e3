/*
 * Supplies the single presenter binding for PendingOrdersFragment: getPresenterFields returns one
 * presenterBinder, and for it Moxy calls providePresenter to build a PendingOrdersPresenter and
 * bind to assign it to the fragment's presenter field.
 */
package io.prirerel.pos.ui.presentation.pending_orders

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PendingOrdersFragment receives its presenter and how that presenter is made.
 */
class `PendingOrdersFragment$$PresentersBinder` : PresenterBinder<PendingOrdersFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PendingOrdersFragment>> {
        // The capacity of 1 matches the single presenter field.
        val presenters = ArrayList<PresenterField<PendingOrdersFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PendingOrdersFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PendingOrdersFragment>("presenter", null, PendingOrdersPresenter::class.java) {
        override fun bind(target: PendingOrdersFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of any other class is passed in.
            target.presenter = presenter as PendingOrdersPresenter
        }

        override fun providePresenter(delegated: PendingOrdersFragment): MvpPresenter<*> {
            // Builds a new presenter with no arguments and does not use the fragment passed in.
            return PendingOrdersPresenter()
        }
    }
}
