/*
 * Tells the MVP library how to fill CashAmountEnteringDialog's presenter field. getPresenterFields
 * returns one field descriptor: its providePresenter creates a new CashAmountEnteringPresenter,
 * and its bind assigns the presenter the library hands back to target.presenter.
 */
package io.prirerel.pos.ui.presentation.cash_movements.amount_entering

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CashAmountEnteringDialog$$PresentersBinder` : PresenterBinder<CashAmountEnteringDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<CashAmountEnteringDialog>> {
        val fields = ArrayList<PresenterField<CashAmountEnteringDialog>>(1)

        fields.add(presenterBinder())

        return fields
    }

    inner class presenterBinder : PresenterField<CashAmountEnteringDialog>("presenter", null, CashAmountEnteringPresenter::class.java) {
        override fun bind(target: CashAmountEnteringDialog, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the library passes a presenter of any other
            // type.
            target.presenter = presenter as CashAmountEnteringPresenter
        }

        override fun providePresenter(target: CashAmountEnteringDialog): MvpPresenter<*> {
            return CashAmountEnteringPresenter()
        }
    }
}
