/*
 * Moxy reads the one-entry list, gets an OrderHistoryPresenter from providePresenter, and passes
 * it to bind, which writes the fragment's presenter property. The fragment's initView uses that
 * property, so binding has to come first.
 */
package io.prirerel.pos.ui.presentation.order_history

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of OrderHistoryFragment receives its presenter and how that presenter is made.
 */
class `OrderHistoryFragment$$PresentersBinder` : PresenterBinder<OrderHistoryFragment>() {

    /**
     * There is a single entry, and the capacity is 1, because the fragment declares one injected
     * presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<OrderHistoryFragment>> {
        val presenters = ArrayList<PresenterField<OrderHistoryFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in OrderHistoryFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<OrderHistoryFragment>("presenter", null, OrderHistoryPresenter::class.java) {
        override fun bind(target: OrderHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast cannot fail for presenters built by providePresenter below.
            target.presenter = presenter as OrderHistoryPresenter
        }

        override fun providePresenter(delegated: OrderHistoryFragment): MvpPresenter<*> {
            // The presenter is created without arguments, so nothing from the fragment reaches it
            // at creation.
            return OrderHistoryPresenter()
        }
    }
}
