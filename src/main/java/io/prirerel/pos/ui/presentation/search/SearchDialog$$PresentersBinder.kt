/*
 * Moxy calls getPresenterFields, then providePresenter, which builds a SearchPresenter, and then
 * bind, which stores it in SearchDialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of SearchDialog receives its presenter and how that presenter is made.
 */
class `SearchDialog$$PresentersBinder` : PresenterBinder<SearchDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<SearchDialog>> {
        // Sized for SearchDialog's one presenter field.
        val presenters = ArrayList<PresenterField<SearchDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in SearchDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<SearchDialog>("presenter", null, SearchPresenter::class.java) {
        override fun bind(target: SearchDialog, presenter: MvpPresenter<*>) {
            // The cast relies on providePresenter returning a SearchPresenter, the class named in
            // PresenterField.
            target.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(delegated: SearchDialog): MvpPresenter<*> {
            return SearchPresenter()
        }
    }
}
