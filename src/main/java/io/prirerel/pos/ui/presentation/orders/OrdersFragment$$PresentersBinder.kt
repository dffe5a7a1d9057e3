/*
 * Moxy reads the one-entry list, creates an OrdersPresenter through providePresenter, and passes
 * it to bind. bind assigns it to the fragment's lateinit presenter, which initView and the click
 * handlers then use.
 */
package io.prirerel.pos.ui.presentation.orders

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OrdersFragment receives its presenter and how that presenter is made.
 */
class `OrdersFragment$$PresentersBinder` : PresenterBinder<OrdersFragment>() {

    /**
     * The list has one entry, matching its capacity of 1, because OrdersFragment has one injected
     * presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<OrdersFragment>> {
        val presenters = ArrayList<PresenterField<OrdersFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OrdersFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OrdersFragment>("presenter", null, OrdersPresenter::class.java) {
        override fun bind(target: OrdersFragment, presenter: MvpPresenter<*>) {
            // The cast holds for any presenter made by providePresenter below.
            target.presenter = presenter as OrdersPresenter
        }

        override fun providePresenter(delegated: OrdersFragment): MvpPresenter<*> {
            // The presenter is built with no arguments and reads nothing from the fragment.
            return OrdersPresenter()
        }
    }
}
