/*
 * Connects DiscountDialog's presenter field to the MVP library. getPresenterFields returns a
 * one-element list describing the field keyed "presenter". That descriptor creates a new
 * DiscountPresenter when the library asks, then assigns it to the dialog. The cast in bind expects
 * the library to hand back the DiscountPresenter instance that providePresenter made.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import java.util.ArrayList

class `DiscountDialog$$PresentersBinder` : PresenterBinder<DiscountDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<DiscountDialog>> {
        return ArrayList<PresenterField<DiscountDialog>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<DiscountDialog>(
            "presenter",
            null,
            DiscountPresenter::class.java
    ) {
        override fun providePresenter(delegateView: DiscountDialog): MvpPresenter<*> {
            return DiscountPresenter()
        }

        override fun bind(delegateView: DiscountDialog, presenter: MvpPresenter<*>) {
            delegateView.presenter = presenter as DiscountPresenter
        }
    }
}
