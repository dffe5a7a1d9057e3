/*
 * Tells Moxy how to give StopListFragment its presenter through one field tagged presenter, with
 * no presenter id, of type ProductsStopListPresenter. providePresenter builds a new presenter when
 * none exists for the field. bind then writes the presenter that Moxy hands over into the
 * fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `StopListFragment$$PresentersBinder` : PresenterBinder<StopListFragment>() {
    override fun getPresenterFields(): List<PresenterField<StopListFragment>> {
        val presenterFields: MutableList<PresenterField<StopListFragment>> = mutableListOf<PresenterField<StopListFragment>>()
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<StopListFragment>("presenter", null, ProductsStopListPresenter::class.java) {
        override fun bind(target: StopListFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another type is passed in.
            target.presenter = (presenter as ProductsStopListPresenter)
        }

        override fun providePresenter(target: StopListFragment): MvpPresenter<*> {
            return ProductsStopListPresenter()
        }
    }
}
