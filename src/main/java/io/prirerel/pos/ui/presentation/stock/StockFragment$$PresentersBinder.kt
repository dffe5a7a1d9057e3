/*
 * Tells Moxy how to fill StockFragment's presenter field. getPresenterFields returns one field
 * binder: Moxy asks it for a presenter through providePresenter, then hands it back through bind
 * to store on the fragment.
 */
package io.prirerel.pos.ui.presentation.stock

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the "presenter" field of StockFragment to a freshly created StockPresenter.
 */
class `StockFragment$$PresentersBinder` : PresenterBinder<StockFragment>() {
    
    override fun getPresenterFields(): MutableList<PresenterField<StockFragment>> {
        // Capacity is 1 because the fragment has exactly one injected presenter.
        val presenterBinders = ArrayList<PresenterField<StockFragment>>(1)
        presenterBinders.add(presenterBinder())
        return presenterBinders
    }
    
    inner class presenterBinder : PresenterField<StockFragment>("presenter", null, StockPresenter::class.java) {
        /**
         * The fragment!! dereference throws if bind is called with a null fragment.
         */
        override fun bind(fragment: StockFragment?, presenter: MvpPresenter<*>?) {
            // The cast relies on providePresenter always returning a StockPresenter.
            fragment!!.presenter = presenter as StockPresenter
        }
        
        /**
         * The fragment argument is not read; each call builds a new StockPresenter with no input.
         */
        override fun providePresenter(fragment: StockFragment?): MvpPresenter<*> {
            return StockPresenter()
        }
    }
}
