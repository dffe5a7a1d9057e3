/*
 * Supplies the single presenter binding for ProductFragment: getPresenterFields returns one
 * presenterBinder, and through it Moxy gets a ProductPresenter from providePresenter and hands it
 * to bind for the fragment's presenter field.
 */
package io.prirerel.pos.ui.presentation.product

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ProductFragment receives its presenter and how that presenter is made.
 */
class `ProductFragment$$PresentersBinder` : PresenterBinder<ProductFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ProductFragment>> {
        // Capacity 1 fits the single field that is bound.
        val presenters = ArrayList<PresenterField<ProductFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ProductFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ProductFragment>("presenter", null, ProductPresenter::class.java) {
        override fun bind(target: ProductFragment, presenter: MvpPresenter<*>) {
            // Any presenter that is not a ProductPresenter makes this cast throw.
            target.presenter = presenter as ProductPresenter
        }

        override fun providePresenter(delegated: ProductFragment): MvpPresenter<*> {
            // Builds a presenter with no arguments and does not use the fragment.
            return ProductPresenter()
        }
    }
}
