/*
 * Gives the presenter framework one presenter field for GuestsDialog, named "presenter". It tells
 * the framework how to create a GuestsPresenter and how to store it on the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_guests

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `GuestsDialog$$PresentersBinder` : PresenterBinder<GuestsDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<GuestsDialog>> {
        val presenters = ArrayList<PresenterField<GuestsDialog>>(1)

        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<GuestsDialog>("presenter", null, GuestsPresenter::class.java) {

        override fun bind(target: GuestsDialog?, presenter: MvpPresenter<*>?) {
            target!!.presenter = presenter as GuestsPresenter
        }

        /**
         * Creates a fresh presenter each time it is asked; nothing is taken from the dialog.
         */
        override fun providePresenter(delegated: GuestsDialog?): MvpPresenter<*> {
            return GuestsPresenter()
        }

    }
}
