/*
 * Moxy uses this binder to attach an EnterValuePresenter to EnterValueDialog. getPresenterFields
 * returns a single PresenterFieldBinder tagged "presenter". Moxy takes a presenter from its
 * providePresenter and hands it to bind, which stores it on the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `EnterValueDialog$$PresentersBinder` : PresenterBinder<EnterValueDialog>() {

    override fun getPresenterFields(): List<PresenterField<EnterValueDialog>> {
        // Capacity 1, because the dialog has exactly one injected presenter.
        val presenterFields: MutableList<PresenterField<EnterValueDialog>> = ArrayList(1)
        presenterFields.add(PresenterFieldBinder())
        return presenterFields
    }

    /**
     * The tag "presenter" and the class EnterValuePresenter describe the one field that is filled
     * in; the second constructor argument is passed as null.
     */
    inner class PresenterFieldBinder : PresenterField<EnterValueDialog>(
        "presenter",
        null,
        EnterValuePresenter::class.java
    ) {
        override fun bind(dialogFragment: EnterValueDialog, presenter: MvpPresenter<*>?) {
            // The cast only holds while providePresenter returns an EnterValuePresenter.
            dialogFragment.presenter = presenter as EnterValuePresenter
        }

        override fun providePresenter(dialogFragment: EnterValueDialog): MvpPresenter<*> {
            // A new presenter with no arguments each time one has to be provided.
            return EnterValuePresenter()
        }
    }
}
