/*
 * Connects ProductsFragment to one ProductsPresenter: Moxy reads the field list, gets the
 * presenter from providePresenter and assigns it to the fragment with bind.
 */
package io.prirerel.pos.ui.presentation.products

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ProductsFragment receives its presenter and how that presenter is made.
 */
class `ProductsFragment$$PresentersBinder` : PresenterBinder<ProductsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProductsFragment>> {
        // Sized for the one presenter field this fragment declares.
        val presenters = ArrayList<PresenterField<ProductsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ProductsFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ProductsFragment>("presenter", null, ProductsPresenter::class.java) {
        override fun bind(target: ProductsFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the presenter passed in is not a ProductsPresenter.
            target.presenter = presenter as ProductsPresenter
        }

        override fun providePresenter(delegated: ProductsFragment): MvpPresenter<*> {
            return ProductsPresenter()
        }
    }
}
