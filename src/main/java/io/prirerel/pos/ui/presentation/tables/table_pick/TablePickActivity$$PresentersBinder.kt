/*
 * Lets Moxy attach a TablePickPresenter to TablePickActivity. The one field listed by
 * getPresenterFields is filled through providePresenter when no presenter exists for it yet, and
 * bind then assigns it.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of TablePickActivity receives its presenter and how that presenter is made.
 */
class `TablePickActivity$$PresentersBinder` : PresenterBinder<TablePickActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<TablePickActivity>> {
        // Capacity 1, because the activity has exactly one presenter field.
        val presenters = ArrayList<PresenterField<TablePickActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in TablePickActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<TablePickActivity>("presenter", null, TablePickPresenter::class.java) {
        override fun bind(target: TablePickActivity, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns TablePickPresenter, the
            // class named to PresenterField.
            target.presenter = presenter as TablePickPresenter
        }

        override fun providePresenter(delegated: TablePickActivity): MvpPresenter<*> {
            return TablePickPresenter()
        }
    }
}
