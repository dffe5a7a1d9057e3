/*
 * Tells Moxy how to fill the dialog's only presenter field. The one PresenterField, tagged
 * "presenter", creates a new OrderCreatedPresenter when the library asks for one. bind() then
 * casts the result and stores it in the dialog's lateinit presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_order_created

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrderCreatedDialog$$PresentersBinder` : PresenterBinder<OrderCreatedDialog>() {
    override fun getPresenterFields(): MutableList<PresenterField<OrderCreatedDialog>> {
        return mutableListOf<PresenterField<OrderCreatedDialog>>(
            presenterBinder()
        )
    }

    inner class presenterBinder : PresenterField<OrderCreatedDialog>(
        "presenter", null, OrderCreatedPresenter::class.java
    ) {
        override fun bind(target: OrderCreatedDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as OrderCreatedPresenter
        }

        override fun providePresenter(delegateTag: OrderCreatedDialog): MvpPresenter<*> {
            return OrderCreatedPresenter()
        }
    }
}
