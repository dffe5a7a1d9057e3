/*
 * Supplies the MVP library with the dialog's only injected presenter field. The library calls
 * providePresenter for a new CashMovementPresenter and then bind, which casts it and stores it
 * into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.cash_movements

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `CashMovementDialog$$PresentersBinder` : PresenterBinder<CashMovementDialog>() {

    override fun getPresenterFields(): List<PresenterField<CashMovementDialog>> {
        val list: MutableList<PresenterField<CashMovementDialog>> = ArrayList(1)
        list.add(presenterBinder())
        return list
    }

    /**
     * Registered under the field name "presenter" with a null tag.
     */
    inner class presenterBinder : PresenterField<CashMovementDialog>("presenter", null, CashMovementPresenter::class.java) {
        override fun bind(target: CashMovementDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CashMovementPresenter
        }

        override fun providePresenter(delegateTarget: CashMovementDialog): MvpPresenter<*> {
            return CashMovementPresenter()
        }
    }
}
