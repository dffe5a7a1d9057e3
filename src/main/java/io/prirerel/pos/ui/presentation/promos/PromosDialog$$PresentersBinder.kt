/*
 * Moxy binder for PromosDialog with one presenter field, named presenter. That field creates a
 * PromosPresenter with no arguments and assigns it to the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.promos

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PromosDialog$$PresentersBinder` : PresenterBinder<PromosDialog>() {

    inner class presenterBinder: PresenterField<PromosDialog>("presenter", null, PromosPresenter::class.java) {
        override fun providePresenter(dialog: PromosDialog): MvpPresenter<*> {
            return PromosPresenter()
        }

        override fun bind(dialog: PromosDialog, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of another type is passed in.
            dialog.presenter = presenter as PromosPresenter
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<PromosDialog>> {
        // The capacity of one matches the single field that is added.
        val result = ArrayList<PresenterField<PromosDialog>>(1)
        result.add(presenterBinder())
        return result
    }
}
