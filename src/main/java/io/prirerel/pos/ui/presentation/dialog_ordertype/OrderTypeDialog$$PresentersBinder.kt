/*
 * Describes for Moxy how OrderTypeDialog's presenter is supplied. getPresenterFields builds a new
 * list holding one presenterBinder. Moxy obtains an OrderTypePresenter from providePresenter, and
 * bind stores it on the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Binds the dialog's presenter field for the MVP library, so the field name "presenter" must match
 * the property in OrderTypeDialog.
 */
class `OrderTypeDialog$$PresentersBinder` :
    PresenterBinder<OrderTypeDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<OrderTypeDialog>> {
        // A new list and descriptor are built on every call, so a caller may change the returned
        // list without affecting later calls.
        val presenters = mutableListOf<PresenterField<OrderTypeDialog>>()
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<OrderTypeDialog>(
            "presenter", null, OrderTypePresenter::class.java
        ) {
        override fun bind(target: OrderTypeDialog, presenter: MvpPresenter<*>) {
            // Fails with ClassCastException for any presenter that is not an OrderTypePresenter.
            target.presenter = presenter as OrderTypePresenter
        }

        /**
         * A new OrderTypePresenter is created whenever the library asks for one; the dialog
         * supplies no arguments.
         */
        override fun providePresenter(delegateProvider: OrderTypeDialog): MvpPresenter<*> {
            return OrderTypePresenter()
        }
    }


}
