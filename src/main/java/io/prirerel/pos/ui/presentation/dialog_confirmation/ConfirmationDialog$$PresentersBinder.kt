/*
 * Declares the single presenter slot of ConfirmationDialog for Moxy. providePresenter builds a new
 * ConfirmationPresenter without using the dialog, and bind casts that presenter and stores it in
 * the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_confirmation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ConfirmationDialog receives its presenter and how that presenter is made.
 */
class `ConfirmationDialog$$PresentersBinder` : PresenterBinder<ConfirmationDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<ConfirmationDialog>> {
        // Sized for the one entry added next.
        val presenters = ArrayList<PresenterField<ConfirmationDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ConfirmationDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ConfirmationDialog>("presenter", null, ConfirmationPresenter::class.java) {
        override fun bind(target: ConfirmationDialog, presenter: MvpPresenter<*>) {
            // The cast always succeeds for presenters from providePresenter below, which returns
            // only a ConfirmationPresenter.
            target.presenter = presenter as ConfirmationPresenter
        }

        override fun providePresenter(delegated: ConfirmationDialog): MvpPresenter<*> {
            return ConfirmationPresenter()
        }
    }
}
