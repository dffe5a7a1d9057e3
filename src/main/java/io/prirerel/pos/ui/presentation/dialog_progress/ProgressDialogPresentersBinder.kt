/*
 * Lets Moxy fill ProgressDialog.presenter. getPresenterFields lists one field, providePresenter
 * creates the presenter, and bind assigns it to the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_progress

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

open class `ProgressDialog$$PresentersBinder` : PresenterBinder<ProgressDialog>() {
    inner class presenterBinder :
        PresenterField<ProgressDialog>("presenter", null, ProgressPresenter::class.java) {
        override fun bind(target: ProgressDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ProgressPresenter
        }

        /**
         * Returns a new ProgressPresenter on every call, with no constructor arguments, so the
         * presenters it creates share nothing.
         */
        override fun providePresenter(delegateView: ProgressDialog): MvpPresenter<*> {
            return ProgressPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<ProgressDialog>> {
        val presenters = ArrayList<PresenterField<ProgressDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
