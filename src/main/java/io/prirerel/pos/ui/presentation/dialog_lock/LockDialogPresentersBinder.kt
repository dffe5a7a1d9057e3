/*
 * Tells Moxy which LockDialog field holds its presenter and how to build one. Moxy reads the
 * single PresenterField, gets a fresh LockPresenter with no tag from providePresenter, then calls
 * bind to store it in the dialog's lateinit field.
 */
package io.prirerel.pos.ui.presentation.dialog_lock

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `LockDialog$$PresentersBinder` : PresenterBinder<LockDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<LockDialog>> {
        val presenterFields = ArrayList<PresenterField<LockDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder: PresenterField<LockDialog>("presenter", null, LockPresenter::class.java) {
        override fun bind(target: LockDialog, presenter: MvpPresenter<*>) {
            // A presenter of any other type throws ClassCastException.
            target.presenter = presenter as LockPresenter
        }

        override fun providePresenter(delegateTarget: LockDialog): MvpPresenter<*> {
            return LockPresenter()
        }
    }
}
