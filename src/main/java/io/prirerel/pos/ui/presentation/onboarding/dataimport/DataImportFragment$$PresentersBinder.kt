/*
 * Tells the Moxy presenter framework how to create a DataImportPresenter for a DataImportFragment
 * and how to store it in the fragment's presenter field.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `DataImportFragment$$PresentersBinder` : PresenterBinder<DataImportFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<DataImportFragment>> {
        val presenters: MutableList<PresenterField<DataImportFragment>> = ArrayList(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * Field descriptor with tag "presenter" and a null presenter id. providePresenter builds a
     * fresh presenter, and bind stores the one the framework hands back.
     */
    inner class presenterBinder : PresenterField<DataImportFragment>("presenter", null, DataImportPresenter::class.java) {
        override fun bind(target: DataImportFragment, presenter: MvpPresenter<*>) {
            // The cast throws if a presenter of any other type is passed in.
            target.presenter = presenter as DataImportPresenter
        }

        override fun providePresenter(delegated: DataImportFragment): MvpPresenter<*> {
            return DataImportPresenter()
        }

    }

}
