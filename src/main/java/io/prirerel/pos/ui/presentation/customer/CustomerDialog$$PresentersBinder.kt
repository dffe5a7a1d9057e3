/*
 * Lets Moxy create and inject the presenter of CustomerDialog. The one presenterBinder entry names
 * the field, providePresenter makes a new CustomerPresenter, and bind stores it in that field.
 */
package io.prirerel.pos.ui.presentation.customer

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of CustomerDialog receives its presenter and how that presenter is made.
 */
class `CustomerDialog$$PresentersBinder` : PresenterBinder<CustomerDialog>() {

    /**
     * A fresh one-element list on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<CustomerDialog>> {
        val presenters = ArrayList<PresenterField<CustomerDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in CustomerDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<CustomerDialog>("presenter", null, CustomerPresenter::class.java) {
        override fun bind(target: CustomerDialog, presenter: MvpPresenter<*>) {
            // The cast cannot fail, since providePresenter only makes CustomerPresenter instances.
            target.presenter = presenter as CustomerPresenter
        }

        override fun providePresenter(delegated: CustomerDialog): MvpPresenter<*> {
            // Nothing from the dialog reaches the new presenter.
            return CustomerPresenter()
        }
    }
}
