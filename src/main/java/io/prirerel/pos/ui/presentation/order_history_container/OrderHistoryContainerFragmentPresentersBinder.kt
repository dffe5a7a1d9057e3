/*
 * Tells the Moxy MVP library which presenter field the fragment holds and how to fill it.
 * getPresenterFields returns exactly one entry. That entry's providePresenter creates a new
 * OrderHistoryContainerPresenter, and its bind writes the presenter the library supplies into the
 * fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrderHistoryContainerFragment$$PresentersBinder` : PresenterBinder<OrderHistoryContainerFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<OrderHistoryContainerFragment>> {
        val presentersReferences = ArrayList<PresenterField<OrderHistoryContainerFragment>>(1)
        presentersReferences.add(presenterBinder())
        return presentersReferences
    }

    inner class presenterBinder : PresenterField<OrderHistoryContainerFragment>("presenter", null, OrderHistoryContainerPresenter::class.java) {

        /**
         * The cast throws if the library hands over a presenter of any other type.
         */
        override fun bind(orderHistoryContainerFragment: OrderHistoryContainerFragment, mvpPresenter: MvpPresenter<*>) { orderHistoryContainerFragment.presenter = mvpPresenter as OrderHistoryContainerPresenter }

        override fun providePresenter(orderHistoryContainerFragment: OrderHistoryContainerFragment): MvpPresenter<*> { return OrderHistoryContainerPresenter() }
    }
}
