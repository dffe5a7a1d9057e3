/*
 * Tells the MVP library how to supply CashCalculatorFragment's presenter. It declares one field
 * entry named presenter, which creates a new CashCalculatorPresenter and assigns it to the
 * fragment's lateinit property.
 */
package io.prirerel.pos.ui.presentation.cash_calculator

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CashCalculatorFragment$$PresentersBinder` : PresenterBinder<CashCalculatorFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CashCalculatorFragment>> {
        val presenterFields = ArrayList<PresenterField<CashCalculatorFragment>>(1)

        presenterFields.add(presenterBinder())

        return presenterFields
    }

    inner class presenterBinder : PresenterField<CashCalculatorFragment>(
        "presenter",
        null,
        CashCalculatorPresenter::class.java
    ) {
        override fun bind(target: CashCalculatorFragment, presenter: MvpPresenter<*>) {
            // The cast expects the library to pass the presenter made by providePresenter.
            target.presenter = presenter as CashCalculatorPresenter
        }

        override fun providePresenter(delegated: CashCalculatorFragment): MvpPresenter<*> {
            return CashCalculatorPresenter()
        }
    }

}
