/*
 * Gives Moxy a one-element list that describes OrderFragment's presenter field. Moxy uses that
 * entry to build a presenter with providePresenter and then assigns it to the fragment with bind.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OrderFragment receives its presenter and how that presenter is made.
 */
class `OrderFragment$$PresentersBinder` : PresenterBinder<OrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrderFragment>> {
        val presenters = ArrayList<PresenterField<OrderFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OrderFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OrderFragment>("presenter", null, OrderPresenter::class.java) {
        override fun bind(target: OrderFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter is not an OrderPresenter.
            target.presenter = presenter as OrderPresenter
        }

        override fun providePresenter(delegated: OrderFragment): MvpPresenter<*> {
            // The presenter is built with no arguments, so it gets its order later through
            // onOrderInjected, which initView calls.
            return OrderPresenter()
        }
    }
}
