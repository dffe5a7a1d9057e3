/*
 * Supplies the one presenter binding for OrdersListFragment: the list from getPresenterFields
 * holds a single presenterBinder, whose providePresenter creates an OrdersListPresenter and whose
 * bind stores it in the fragment's presenter field.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OrdersListFragment receives its presenter and how that presenter is made.
 */
class `OrdersListFragment$$PresentersBinder` : PresenterBinder<OrdersListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrdersListFragment>> {
        // The list is sized for one entry because only one field is bound.
        val presenters = ArrayList<PresenterField<OrdersListFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OrdersListFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OrdersListFragment>("presenter", null, OrdersListPresenter::class.java) {
        override fun bind(target: OrdersListFragment, presenter: MvpPresenter<*>) {
            // The cast throws when the presenter is not an OrdersListPresenter.
            target.presenter = presenter as OrdersListPresenter
        }

        override fun providePresenter(delegated: OrdersListFragment): MvpPresenter<*> {
            // Creates a new presenter with no arguments and does not read the fragment.
            return OrdersListPresenter()
        }
    }
}
