/*
 * Supplies the MVP library with the one presenter field of ConfirmDelayedOrderDialog.
 * getPresenterFields returns a single entry that builds a ConfirmDelayedOrderPresenter when one is
 * needed and writes it into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `ConfirmDelayedOrderDialog$$PresentersBinder` : PresenterBinder<ConfirmDelayedOrderDialog>() {

    override fun getPresenterFields(): List<PresenterField<ConfirmDelayedOrderDialog>> {

        val presentersList = ArrayList<PresenterField<ConfirmDelayedOrderDialog>>(1)

        val presenterField = presenterBinder()
        presentersList.add(presenterField)

        return presentersList
    }

    /**
     * Uses the tag presenter with a null presenter id. bind casts the given presenter, so anything
     * other than a ConfirmDelayedOrderPresenter throws ClassCastException.
     */
    inner class presenterBinder : PresenterField<ConfirmDelayedOrderDialog>("presenter", null, ConfirmDelayedOrderPresenter::class.java) {

        override fun bind(target: ConfirmDelayedOrderDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ConfirmDelayedOrderPresenter
        }

        override fun providePresenter(delegateTarget: ConfirmDelayedOrderDialog): MvpPresenter<*> {
            return ConfirmDelayedOrderPresenter()
        }
    }
}
