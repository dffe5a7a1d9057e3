/*
 * Lets Moxy create and inject the presenter of CustomerCreateDialog. The one presenterBinder entry
 * names the field "presenter", providePresenter builds a new CustomerCreatePresenter, and bind
 * writes it into the dialog.
 */
package io.prirerel.pos.ui.presentation.customer_create

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Hands the dialog's single presenter field to Moxy; the list holds one entry, matching that one
 * field.
 */
class `CustomerCreateDialog$$PresentersBinder` : PresenterBinder<CustomerCreateDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<CustomerCreateDialog>> {
        val result = ArrayList<PresenterField<CustomerCreateDialog>>(1)
        result.add(presenterBinder())
        return result
    }

    inner class presenterBinder :
        PresenterField<CustomerCreateDialog>(
            "presenter",
            null,
            CustomerCreatePresenter::class.java
        ) {
        override fun bind(target: CustomerCreateDialog, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter below only ever creates a
            // CustomerCreatePresenter.
            target.presenter = presenter as CustomerCreatePresenter
        }

        /**
         * The delegate target is not read, so every presenter starts without data from the dialog.
         */
        override fun providePresenter(delegateTarget: CustomerCreateDialog): MvpPresenter<*> {
            return CustomerCreatePresenter()
        }
    }
}
