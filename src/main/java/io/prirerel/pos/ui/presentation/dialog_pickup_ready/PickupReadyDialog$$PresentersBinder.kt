/*
 * Connects PickupReadyDialog to its presenter through Moxy. The delegate reads the single field
 * from getPresenterFields and calls providePresenter when it needs a new PickupReadyPresenter. It
 * then calls bind to store that presenter in the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_pickup_ready

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PickupReadyDialog receives its presenter and how that presenter is made.
 */
class `PickupReadyDialog$$PresentersBinder` : PresenterBinder<PickupReadyDialog>() {

    /**
     * Returns a new list on every call, holding the one field descriptor, since the dialog has
     * only one presenter field.
     */
    override fun getPresenterFields(): MutableList<PresenterField<PickupReadyDialog>> {
        val presenters = ArrayList<PresenterField<PickupReadyDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PickupReadyDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PickupReadyDialog>("presenter", null, PickupReadyPresenter::class.java) {
        override fun bind(target: PickupReadyDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as PickupReadyPresenter
        }

        override fun providePresenter(delegated: PickupReadyDialog): MvpPresenter<*> {
            return PickupReadyPresenter()
        }
    }
}
