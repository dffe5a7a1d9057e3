/*
 * Tells Moxy how to create and attach the fragment's presenter. The single PresenterField refers
 * to the field named presenter, builds a new OrdersByLegalInfoPresenter when asked, and assigns
 * the presenter it is given to the fragment.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

// Looked up by name by the Moxy framework, so the class name must stay as is.
class `OrdersByLegalInfoFragment$$PresentersBinder` : PresenterBinder<OrdersByLegalInfoFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrdersByLegalInfoFragment>> {
        val presenterFields = ArrayList<PresenterField<OrdersByLegalInfoFragment>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<OrdersByLegalInfoFragment>(
        "presenter",
        null, OrdersByLegalInfoPresenter::class.java
    ) {

        override fun bind(target: OrdersByLegalInfoFragment, presenter: MvpPresenter<*>) {
            // The cast fails unless the presenter Moxy passes is an OrdersByLegalInfoPresenter,
            // which providePresenter below creates.
            target.presenter = (presenter as OrdersByLegalInfoPresenter)
        }

        override fun providePresenter(delegated: OrdersByLegalInfoFragment): MvpPresenter<*>? {
            return OrdersByLegalInfoPresenter()
        }

    }

}
