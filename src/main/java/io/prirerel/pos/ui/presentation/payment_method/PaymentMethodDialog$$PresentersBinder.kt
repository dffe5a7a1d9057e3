/*
 * Lets Moxy attach a PaymentMethodPresenter to PaymentMethodDialog. getPresenterFields returns the
 * single binder, Moxy calls providePresenter when it needs a new presenter, and bind writes that
 * presenter into the dialog's field.
 */
package io.prirerel.pos.ui.presentation.payment_method

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of PaymentMethodDialog receives its presenter and how that presenter is made.
 */
class `PaymentMethodDialog$$PresentersBinder` : PresenterBinder<PaymentMethodDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<PaymentMethodDialog>> {
        val presenters = ArrayList<PresenterField<PaymentMethodDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in PaymentMethodDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<PaymentMethodDialog>("presenter", null, PaymentMethodPresenter::class.java) {
        override fun bind(target: PaymentMethodDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if any other presenter type is passed.
            target.presenter = presenter as PaymentMethodPresenter
        }

        override fun providePresenter(delegated: PaymentMethodDialog): MvpPresenter<*> {
            // A new presenter is built with no arguments, and the dialog passed in is not used.
            return PaymentMethodPresenter()
        }
    }
}
