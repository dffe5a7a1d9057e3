/*
 * Moxy takes the field list, calls providePresenter for the one entry and passes the result to
 * bind, which writes it into the fragment. Because the fragment's presenter is assigned only by
 * bind, any use of it must come after binding.
 */
package io.prirerel.pos.ui.presentation.order_history.order_detailed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the injected presenter field of OrderDetailedFragment. The field name "presenter" must
 * match the property in the fragment.
 */
open class `OrderDetailedFragment$$PresentersBinder` : PresenterBinder<OrderDetailedFragment>() {

    /**
     * The list is built with a single entry, one per injected presenter field in the fragment.
     */
    override fun getPresenterFields() = mutableListOf<PresenterField<OrderDetailedFragment>>().apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<OrderDetailedFragment>(
        "presenter",
        null,
        OrderDetailedPresenter::class.java
    ) {

        override fun bind(target: OrderDetailedFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter always creates an OrderDetailedPresenter.
            target.presenter = presenter as OrderDetailedPresenter
        }

        /**
         * A fresh presenter is created per bound fragment, with no shared state between instances.
         */
        override fun providePresenter(delegated: OrderDetailedFragment): MvpPresenter<*> =
            OrderDetailedPresenter()

    }
}
