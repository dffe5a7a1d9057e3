/*
 * Moxy reads getPresenterFields to find the one field to fill. It takes a presenter from
 * providePresenter when it has none stored, and hands it to bind, which assigns it to the dialog's
 * presenter field.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy how to create the dialog's presenter and inject it into the presenter field.
 */
class `VoidOrderItemsConfirmationDialog$$PresentersBinder` :
    PresenterBinder<VoidOrderItemsConfirmationDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<VoidOrderItemsConfirmationDialog>> {
        // mutableListOf builds a fresh list on each call, holding only the single binder for the
        // presenter field.
        return mutableListOf(presenterBinder())
    }

    /**
     * The third constructor argument is the presenter class that bind later casts to.
     */
    inner class presenterBinder :
        PresenterField<VoidOrderItemsConfirmationDialog>(
            "presenter", null,
            VoidOrderItemsConfirmationPresenter::class.java
        ) {
        override fun bind(
            target: VoidOrderItemsConfirmationDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast holds because this field was declared with
            // VoidOrderItemsConfirmationPresenter as its presenter class.
            target.presenter = presenter as VoidOrderItemsConfirmationPresenter
        }

        override fun providePresenter(delegated: VoidOrderItemsConfirmationDialog): MvpPresenter<*> {
            // A fresh presenter is created whenever Moxy has none stored for this field.
            return VoidOrderItemsConfirmationPresenter()
        }
    }

}
