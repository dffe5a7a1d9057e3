/*
 * Moxy calls getPresenterFields to learn which fields to fill. It asks each PresenterField for a
 * presenter through providePresenter and then passes the result to bind, which writes it into the
 * dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_shift_starting_balance

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

/**
 * Hands the dialog its ShiftStartingBalancePresenter for the single "presenter" field.
 */
class `ShiftStartingBalanceDialog$$PresentersBinder` : PresenterBinder<ShiftStartingBalanceDialog>() {


    override fun getPresenterFields(): MutableList<PresenterField<ShiftStartingBalanceDialog>> {
        // Sized for its single entry; each further injected presenter would need its own
        // PresenterField added to this list.
        var presenterFields: MutableList<PresenterField<ShiftStartingBalanceDialog>> = ArrayList(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    /**
     * The null tag and the presenter class given here decide how the framework looks up and reuses
     * the presenter.
     */
    inner class presenterBinder : PresenterField<ShiftStartingBalanceDialog>("presenter", null, ShiftStartingBalancePresenter::class.java) {

        override fun bind(target: ShiftStartingBalanceDialog, presenter: MvpPresenter<*>) {
            // The cast matches the ShiftStartingBalancePresenter class given to the field; a
            // presenter of any other type would throw ClassCastException here.
            target.presenter = presenter as ShiftStartingBalancePresenter
        }

        override fun providePresenter(delegateTag: ShiftStartingBalanceDialog): MvpPresenter<*> {
            // A new presenter is made only when none is stored for this dialog.
            return ShiftStartingBalancePresenter()
        }
    }
}
