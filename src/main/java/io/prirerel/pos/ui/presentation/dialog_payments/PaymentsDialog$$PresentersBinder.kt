/*
 * Registers PaymentsDialog's single presenter field with Moxy. getPresenterFields returns a
 * one-slot list with a presenterBinder. Its providePresenter builds a PaymentsPresenter with no
 * arguments, and its bind assigns that presenter to the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_payments

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentsDialog$$PresentersBinder`: PresenterBinder<PaymentsDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<PaymentsDialog>> {
        val presenterFields: MutableList<PresenterField<PaymentsDialog>> = java.util.ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The "presenter" name must match the field in PaymentsDialog that this binder assigns.
     */
    inner class presenterBinder : PresenterField<PaymentsDialog>("presenter", null, PaymentsPresenter::class.java) {

        /**
         * The parameters are nullable, but the !! makes a null dialog throw NullPointerException
         * before anything is assigned.
         */
        override fun bind(activity: PaymentsDialog?, presenter: MvpPresenter<*>?) {
            // Casts without checking; the binder only ever receives the presenter returned by
            // providePresenter.
            activity!!.presenter = presenter as PaymentsPresenter
        }

        /**
         * Does not read its nullable argument, so it returns a presenter even when activity is
         * null.
         */
        override fun providePresenter(activity: PaymentsDialog?): MvpPresenter<*> {
            return PaymentsPresenter()
        }
    }

}
