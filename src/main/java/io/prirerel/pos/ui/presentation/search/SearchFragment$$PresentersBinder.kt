/*
 * Gives SearchFragment its SearchPresenter through Moxy: the one listed field is filled by bind
 * with the presenter that providePresenter builds.
 */
package io.prirerel.pos.ui.presentation.search

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of SearchFragment receives its presenter and how that presenter is made.
 */
class `SearchFragment$$PresentersBinder` : PresenterBinder<SearchFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<SearchFragment>> {
        // Capacity one matches the fragment's single presenter field.
        val presenters = ArrayList<PresenterField<SearchFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in SearchFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {
        override fun bind(target: SearchFragment, presenter: MvpPresenter<*>) {
            // The cast holds because SearchPresenter is both the declared class and the only type
            // providePresenter returns.
            target.presenter = presenter as SearchPresenter
        }

        override fun providePresenter(delegated: SearchFragment): MvpPresenter<*> {
            return SearchPresenter()
        }
    }
}
