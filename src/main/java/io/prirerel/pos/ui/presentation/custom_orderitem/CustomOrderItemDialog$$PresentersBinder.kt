/*
 * Gives Moxy the one presenter field of CustomOrderItemDialog. getPresenterFields returns a single
 * presenterBinder, whose providePresenter builds a fresh CustomOrderItemPresenter and whose bind
 * writes it into the dialog's presenter field.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of CustomOrderItemDialog receives its presenter and how that presenter is made.
 */
class `CustomOrderItemDialog$$PresentersBinder` : PresenterBinder<CustomOrderItemDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<CustomOrderItemDialog>> {
        // The list is built anew on each call, sized for the one field it holds.
        val presenters = ArrayList<PresenterField<CustomOrderItemDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in CustomOrderItemDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<CustomOrderItemDialog>("presenter", null, CustomOrderItemPresenter::class.java) {
        override fun bind(target: CustomOrderItemDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a
            // CustomOrderItemPresenter.
            target.presenter = presenter as CustomOrderItemPresenter
        }

        override fun providePresenter(delegated: CustomOrderItemDialog): MvpPresenter<*> {
            // Built with no arguments; the dialog passed in is not read.
            return CustomOrderItemPresenter()
        }
    }
}
