/*
 * Registers StockEditActivity's single presenter field with Moxy. getPresenterFields lists one
 * binder; its providePresenter builds a StockEditPresenter and its bind stores the result in the
 * activity's presenter field.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of StockEditActivity receives its presenter and how that presenter is made.
 */
class `StockEditActivity$$PresentersBinder` : PresenterBinder<StockEditActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<StockEditActivity>> {
        // Capacity 1 matches the single binder added next.
        val presenters = ArrayList<PresenterField<StockEditActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in StockEditActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<StockEditActivity>("presenter", null, StockEditPresenter::class.java) {
        override fun bind(target: StockEditActivity, presenter: MvpPresenter<*>) {
            // The cast succeeds because providePresenter only returns StockEditPresenter
            // instances.
            target.presenter = presenter as StockEditPresenter
        }

        override fun providePresenter(delegated: StockEditActivity): MvpPresenter<*> {
            // The activity argument is not read; each call yields a fresh presenter.
            return StockEditPresenter()
        }
    }
}
