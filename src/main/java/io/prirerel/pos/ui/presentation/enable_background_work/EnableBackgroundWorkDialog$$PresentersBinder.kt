/*
 * Tells the MVP library how to fill the dialog's presenter field. getPresenterFields returns a
 * list with one entry, and that entry both creates a fresh EnableBackgroundWorkPresenter and
 * assigns it back to the dialog.
 */
package io.prirerel.pos.ui.presentation.enable_background_work

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `EnableBackgroundWorkDialog$$PresentersBinder` : PresenterBinder<EnableBackgroundWorkDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<EnableBackgroundWorkDialog>> {
        val presenters: MutableList<PresenterField<EnableBackgroundWorkDialog>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The field name "presenter", a null tag and the presenter class identify this field to the
     * library.
     */
    inner class presenterBinder : PresenterField<EnableBackgroundWorkDialog>("presenter", null,
        EnableBackgroundWorkPresenter::class.java) {

        override fun bind(dialog: EnableBackgroundWorkDialog, presenter: MvpPresenter<*>) {
            // The cast holds for instances made by providePresenter; a presenter of any other type
            // would throw ClassCastException.
            dialog.presenter = presenter as EnableBackgroundWorkPresenter
        }

        override fun providePresenter(dialog: EnableBackgroundWorkDialog): MvpPresenter<*> {
            return EnableBackgroundWorkPresenter()
        }
    }
}
