/*
 * Tells Moxy how to create and inject the fragment's presenter. getPresenterFields returns a
 * single PresenterField for the field named presenter. Moxy calls providePresenter to build a
 * fresh PaymentMethodsPresenter when none is stored for the target. It then calls bind to assign
 * that presenter to the fragment.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaymentMethodsFragment$$PresentersBinder` : PresenterBinder<PaymentMethodsFragment>() {
    inner class presenterBinder :
        PresenterField<PaymentMethodsFragment>("presenter", null, PaymentMethodsPresenter::class.java) {
        override fun bind(
            target: PaymentMethodsFragment,
            presenter: MvpPresenter<*>
        ) {
            target.presenter = presenter as PaymentMethodsPresenter
        }

        override fun providePresenter(target: PaymentMethodsFragment): MvpPresenter<*> =
            PaymentMethodsPresenter()
    }

    override fun getPresenterFields(): List<PresenterField<PaymentMethodsFragment>> = arrayListOf(
        presenterBinder()
    )
}
