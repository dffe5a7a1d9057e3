/*
 * Moxy takes the single field from getPresenterFields, makes a PinPresenter through
 * providePresenter and stores it in PinDialog.presenter through bind. The tag and class given to
 * PresenterField identify that field.
 */
package io.prirerel.pos.ui.presentation.cash_calculator.pin

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PinDialog receives its presenter and how that presenter is made.
 */
class `PinDialog$$PresentersBinder` : PresenterBinder<PinDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<PinDialog>> {
        val presenters = ArrayList<PresenterField<PinDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PinDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PinDialog>("presenter", null, PinPresenter::class.java) {
        override fun bind(target: PinDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException for anything but a PinPresenter.
            target.presenter = presenter as PinPresenter
        }

        override fun providePresenter(delegated: PinDialog): MvpPresenter<*> {
            // Built with no arguments; nothing is taken from the dialog passed in.
            return PinPresenter()
        }
    }
}
