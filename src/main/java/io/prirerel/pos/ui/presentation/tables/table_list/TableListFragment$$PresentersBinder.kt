/*
 * Wires TableListPresenter into TableListFragment for Moxy. getPresenterFields reports the
 * fragment's single presenter field. providePresenter builds a presenter when none is stored yet
 * for that field, and bind writes it into the fragment.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of TableListFragment receives its presenter and how that presenter is made.
 */
class `TableListFragment$$PresentersBinder` : PresenterBinder<TableListFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<TableListFragment>> {
        val presenters = ArrayList<PresenterField<TableListFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in TableListFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<TableListFragment>("presenter", null, TableListPresenter::class.java) {
        override fun bind(target: TableListFragment, presenter: MvpPresenter<*>) {
            // The cast matches the presenter class passed to PresenterField, which is the only
            // type providePresenter returns.
            target.presenter = presenter as TableListPresenter
        }

        override fun providePresenter(delegated: TableListFragment): MvpPresenter<*> {
            // Built with no arguments.
            return TableListPresenter()
        }
    }
}
