/*
 * Tells the MVP library how to fill PaymentProcessingDialog's presenter field. It lists one field,
 * named "presenter". When asked, it builds a new PaymentProcessingPresenter, then casts the
 * presenter it is given back and assigns it to the dialog, where findPresenter can reach it.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentProcessingDialog$$PresentersBinder` : PresenterBinder<PaymentProcessingDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<PaymentProcessingDialog>> {
         val presenterBinders = ArrayList<PresenterField<PaymentProcessingDialog>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }

    inner class presenterBinder : PresenterField<PaymentProcessingDialog>(
		"presenter",
		null,
		PaymentProcessingPresenter::class.java) {
        override fun bind(dialog: PaymentProcessingDialog, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter is not a PaymentProcessingPresenter.
            dialog.presenter = presenter as PaymentProcessingPresenter
        }

        override fun providePresenter(dialog: PaymentProcessingDialog): MvpPresenter<*> =
                PaymentProcessingPresenter()
    }
}
