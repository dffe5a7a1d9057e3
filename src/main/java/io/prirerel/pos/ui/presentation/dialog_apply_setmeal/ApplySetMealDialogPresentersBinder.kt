/*
 * Tells the MVP library how to create and attach the dialog's presenter. getPresenterFields
 * returns a single field descriptor: its providePresenter builds a new ApplySetMealPresenter, and
 * its bind stores the presenter the library hands back into ApplySetMealDialog.presenter.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `ApplySetMealDialog$$PresentersBinder` : PresenterBinder<ApplySetMealDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<ApplySetMealDialog>> {
        val presenters = ArrayList<PresenterField<ApplySetMealDialog>>(1)
        presenters.add(presenterBinder())

        return presenters
    }

    inner class presenterBinder : PresenterField<ApplySetMealDialog>(
        "presenter",
        null,
        ApplySetMealPresenter::class.java
    ) {

        override fun bind(delegated: ApplySetMealDialog, presenter: MvpPresenter<*>) {
            // The cast expects the presenter that providePresenter created; any other type throws
            // ClassCastException.
            delegated.presenter = presenter as ApplySetMealPresenter
        }

        override fun providePresenter(delegated: ApplySetMealDialog): MvpPresenter<*> = ApplySetMealPresenter()
    }
}
