/*
 * Lets the MVP library create and inject the presenter field of PaymentSuccessfulDialog.
 * getPresenterFields returns a one-element list holding the binder for the field tagged presenter;
 * the library calls providePresenter to get an instance and bind to store it in the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_successful

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentSuccessfulDialog$$PresentersBinder` : PresenterBinder<PaymentSuccessfulDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<PaymentSuccessfulDialog>> {
        val fields = ArrayList<PresenterField<PaymentSuccessfulDialog>>(1)
        fields.add(presenterBinder())
        return fields
    }

    inner class presenterBinder : PresenterField<PaymentSuccessfulDialog>(
        "presenter",
        null,
        PaymentSuccessfulPresenter::class.java
    ) {
        override fun bind(dialog: PaymentSuccessfulDialog, partialPresenter: MvpPresenter<*>?) {
            with(dialog) {
                // The cast throws if partialPresenter is null or of another type.
                presenter = partialPresenter as PaymentSuccessfulPresenter
            }
        }

        override fun providePresenter(dialog: PaymentSuccessfulDialog): MvpPresenter<*>? {
            return PaymentSuccessfulPresenter()
        }
    }
}
