/*
 * Declares the single presenter slot of CategoryEditDialog. Creation is handed back to the
 * dialog's own providePresenter method, and bind stores the result in the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of CategoryEditDialog receives its presenter and how that presenter is made.
 */
class `CategoryEditDialog$$PresentersBinder` : PresenterBinder<CategoryEditDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<CategoryEditDialog>> {
        // A capacity of 1 matches the single entry added.
        val presenters = ArrayList<PresenterField<CategoryEditDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in CategoryEditDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<CategoryEditDialog>("presenter", null, CategoryEditPresenter::class.java) {
        override fun bind(target: CategoryEditDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the dialog's providePresenter returns anything
            // other than a CategoryEditPresenter.
            target.presenter = presenter as CategoryEditPresenter
        }

        override fun providePresenter(delegated: CategoryEditDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
