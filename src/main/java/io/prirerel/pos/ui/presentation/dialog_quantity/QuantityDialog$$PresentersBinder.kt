/*
 * Tells the MVP library how to fill QuantityDialog's presenter field: it lists one field, builds a
 * new QuantityPresenter when asked, and writes the presenter into the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `QuantityDialog$$PresentersBinder` : PresenterBinder<QuantityDialog>() {

    inner class presenterBinder : PresenterField<QuantityDialog>(
        "presenter",
        null,
        QuantityPresenter::class.java
    ) {
        override fun bind(target: QuantityDialog, presenter: MvpPresenter<*>) {
            // The cast throws if the library hands over a presenter of any other class.
            target.presenter = presenter as QuantityPresenter
        }

        override fun providePresenter(delegateTag: QuantityDialog): MvpPresenter<*> {
            return QuantityPresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<QuantityDialog>> {
        return ArrayList<PresenterField<QuantityDialog>>(1).apply { add(presenterBinder()) }
    }
}
