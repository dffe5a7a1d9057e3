/*
 * Moxy reads the one presenter field of a CategoriesAssignFragment from getPresenterFields.
 * providePresenter makes a CategoriesAssignPresenter, and bind writes it into the fragment's
 * presenter field, which is named by the tag given to PresenterField.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of CategoriesAssignFragment receives its presenter and how that presenter is made.
 */
class `CategoriesAssignFragment$$PresentersBinder` : PresenterBinder<CategoriesAssignFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CategoriesAssignFragment>> {
        // Sized for the single field added below.
        val presenters = ArrayList<PresenterField<CategoriesAssignFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in CategoriesAssignFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<CategoriesAssignFragment>("presenter", null, CategoriesAssignPresenter::class.java) {
        override fun bind(target: CategoriesAssignFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed is not a
            // CategoriesAssignPresenter.
            target.presenter = presenter as CategoriesAssignPresenter
        }

        override fun providePresenter(delegated: CategoriesAssignFragment): MvpPresenter<*> {
            // Built with no arguments; the fragment passed in is not used.
            return CategoriesAssignPresenter()
        }
    }
}
