/*
 * Lists PaymentFragment's single presenter field for Moxy. Moxy uses this entry to get a
 * PaymentPresenter from providePresenter and to store it in the fragment through bind.
 */
package io.prirerel.pos.ui.presentation.payment

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentFragment$$PresentersBinder` : PresenterBinder<PaymentFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<PaymentFragment>> {
        // The list has room for exactly the one field it holds.
        val presenterFields = ArrayList<PresenterField<PaymentFragment>>(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    /**
     * The "presenter" tag and null presenter id identify the field. Each new presenter is created
     * with no arguments.
     */
    inner class PresenterFieldBinder : PresenterField<PaymentFragment>(
            "presenter",
            null,
            PaymentPresenter::class.java
    ) {
        override fun bind(view: PaymentFragment, presenter: MvpPresenter<*>) {
            // The cast fails if the provided presenter is not a PaymentPresenter.
            view.presenter = presenter as PaymentPresenter
        }

        override fun providePresenter(delegated: PaymentFragment): MvpPresenter<*> {
            // A new PaymentPresenter is created on every call, and the delegated fragment is not
            // passed to it.
            return PaymentPresenter()
        }
    }
}
