/*
 * Registers the fragment's single presenter field, named presenter, with the Moxy binder.
 */
package io.prirerel.pos.ui.presentation.paywall

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `PaywallFragment$$PresentersBinder` : PresenterBinder<PaywallFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<PaywallFragment>> {
        val listOfPresenters = ArrayList<PresenterField<PaywallFragment>>(1)
        listOfPresenters.add(presenterBinder())
        return listOfPresenters
    }

    /**
     * Creates a new PaywallPresenter when the framework asks for one. The presenter handed back is
     * assigned to the fragment by cast, so it must be a PaywallPresenter.
     */
    inner class presenterBinder :
        PresenterField<PaywallFragment>("presenter", null, PaywallPresenter::class.java) {
        override fun bind(fragment: PaywallFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as PaywallPresenter
        }

        override fun providePresenter(delegateTarget: PaywallFragment): MvpPresenter<*> {
            return PaywallPresenter()
        }
    }
}
