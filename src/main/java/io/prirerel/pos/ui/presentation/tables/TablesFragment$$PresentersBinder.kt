/*
 * Registers TablesFragment's single presenter field with Moxy. getPresenterFields returns one
 * binder that builds a TablesPresenter in providePresenter and stores it on the fragment in bind.
 */
package io.prirerel.pos.ui.presentation.tables

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of TablesFragment receives its presenter and how that presenter is made.
 */
class `TablesFragment$$PresentersBinder` : PresenterBinder<TablesFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TablesFragment>> {
        // Capacity 1 fits the single binder added next.
        val presenters = ArrayList<PresenterField<TablesFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in TablesFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<TablesFragment>("presenter", null, TablesPresenter::class.java) {
        override fun bind(target: TablesFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only returns TablesPresenter instances.
            target.presenter = presenter as TablesPresenter
        }

        override fun providePresenter(delegated: TablesFragment): MvpPresenter<*> {
            // The fragment argument is not read; every call makes a new presenter.
            return TablesPresenter()
        }
    }
}
