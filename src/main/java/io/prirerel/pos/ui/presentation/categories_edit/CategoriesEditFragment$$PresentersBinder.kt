/*
 * Tells the Moxy MVP binder how to create a CategoriesEditPresenter for a CategoriesEditFragment
 * and assign it to the fragment's presenter field.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `CategoriesEditFragment$$PresentersBinder` : PresenterBinder<CategoriesEditFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<CategoriesEditFragment>>(1).apply {
        add(presenterBinder())
    }

    inner class presenterBinder() : PresenterField<CategoriesEditFragment>("presenter", null, CategoriesEditPresenter::class.java){

        override fun providePresenter(delegateTarget: CategoriesEditFragment) = CategoriesEditPresenter()

        override fun bind(target: CategoriesEditFragment, presenter: MvpPresenter<*>?) {
            // The unchecked cast throws if the supplied presenter is not a
            // CategoriesEditPresenter.
            target.presenter = presenter as CategoriesEditPresenter
        }
    }
}
