/*
 * Registers WriteDownPaymentMethodDialog's single presenter field with Moxy. getPresenterFields
 * gives the library one field binder. The library asks that binder for a presenter when it has
 * none stored, and bind then writes the presenter into the dialog's presenter property. The dialog
 * cannot use that property until bind has run.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

/**
 * Gives the MVP library the dialog's presenter field, so it can create and inject the presenter
 * without reflection.
 */
class `WriteDownPaymentMethodDialog$$PresentersBinder` : PresenterBinder<WriteDownPaymentMethodDialog>() {

    override fun getPresenterFields(): List<PresenterField<WriteDownPaymentMethodDialog>> {
        // Sized 1 because the dialog declares exactly one presenter field; a new list is built on
        // every call.
        val presenterBinders: MutableList<PresenterField<WriteDownPaymentMethodDialog>> =
                ArrayList<PresenterField<WriteDownPaymentMethodDialog>>(1)
        presenterBinders.add(PresenterFieldBinder())
        return presenterBinders
    }

    /**
     * Tag is null, so the presenter is keyed by field and class only.
     */
    inner class PresenterFieldBinder : PresenterField<WriteDownPaymentMethodDialog>("presenter", null, WriteDownPaymentMethodPresenter::class.java) {

        override fun bind(target: WriteDownPaymentMethodDialog, presenter: MvpPresenter<*>) {
            // The cast cannot fail, because providePresenter only ever builds this type.
            target.presenter = presenter as WriteDownPaymentMethodPresenter
        }

        /**
         * A new presenter is built only when the library has none stored for this dialog.
         */
        override fun providePresenter(delegated: WriteDownPaymentMethodDialog): MvpPresenter<*> {
            // The dialog passed in is never read, so every new presenter starts without input from
            // the dialog.
            return WriteDownPaymentMethodPresenter()
        }
    }
}
