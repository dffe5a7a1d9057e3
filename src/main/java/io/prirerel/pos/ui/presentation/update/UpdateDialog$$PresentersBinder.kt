/*
 * Connects UpdatePresenter to UpdateDialog for Moxy. getPresenterFields names the dialog's one
 * presenter field, providePresenter creates the presenter if none is stored for it, and bind
 * assigns it.
 */
package io.prirerel.pos.ui.presentation.update

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of UpdateDialog receives its presenter and how that presenter is made.
 */
class `UpdateDialog$$PresentersBinder` : PresenterBinder<UpdateDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<UpdateDialog>> {
        val presenters = ArrayList<PresenterField<UpdateDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in UpdateDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<UpdateDialog>("presenter", null, UpdatePresenter::class.java) {
        override fun bind(target: UpdateDialog, presenter: MvpPresenter<*>) {
            // providePresenter returns only UpdatePresenter, the class given to PresenterField, so
            // this cast matches.
            target.presenter = presenter as UpdatePresenter
        }

        override fun providePresenter(delegated: UpdateDialog): MvpPresenter<*> {
            // Takes no arguments and makes a new instance on every call.
            return UpdatePresenter()
        }
    }
}
