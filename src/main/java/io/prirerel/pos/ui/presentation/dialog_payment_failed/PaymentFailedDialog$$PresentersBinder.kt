/*
 * Tells the MVP library how to fill PaymentFailedDialog's presenter field. It lists exactly one
 * field, creates a new PaymentFailedPresenter when the library asks for one, and writes the
 * presenter it is handed back onto the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentFailedDialog$$PresentersBinder` : PresenterBinder<PaymentFailedDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<PaymentFailedDialog>> {
         val presenterBinders = ArrayList<PresenterField<PaymentFailedDialog>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    /**
     * Describes the field named "presenter" and ties it to the PaymentFailedPresenter class.
     */
    inner class presenterBinder : PresenterField<PaymentFailedDialog>(
		"presenter",
		null,
		PaymentFailedPresenter::class.java) {
        override fun bind(dialog: PaymentFailedDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes any other presenter type.
            dialog.presenter = presenter as PaymentFailedPresenter
        }

        override fun providePresenter(dialog: PaymentFailedDialog): MvpPresenter<*> =
                PaymentFailedPresenter()
    }
}
