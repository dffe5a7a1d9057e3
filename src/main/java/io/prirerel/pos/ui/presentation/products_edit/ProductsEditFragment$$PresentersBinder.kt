/*
 * Tells the Moxy framework how to fill the fragment's one presenter field, named "presenter" and
 * given no tag, with type ProductsEditPresenter. providePresenter builds a new instance when Moxy
 * needs one, and bind casts the presenter it receives to that type and stores it in the fragment.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ProductsEditFragment$$PresentersBinder` : PresenterBinder<ProductsEditFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<ProductsEditFragment>> {
		val presenters = ArrayList<PresenterField<ProductsEditFragment>>(1)
		presenters.add(presenterBinder())
		return presenters
	}
    
    inner class presenterBinder : PresenterField<ProductsEditFragment>( "presenter", null, ProductsEditPresenter::class.java) {
        
        override fun bind(target: ProductsEditFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if Moxy passes null or a presenter of another type.
            target.presenter = presenter as ProductsEditPresenter
        }
        
        override fun providePresenter(target: ProductsEditFragment): MvpPresenter<*> {
            return ProductsEditPresenter()
        }
    }
}
