/*
 * Connects the dialog's presenter field to the MVP framework. The framework gets a one-element
 * list describing that field, asks it to provide a new OrderRefundPresenter, and then calls bind
 * to store the instance in the dialog.
 */
package io.prirerel.pos.ui.presentation.order_history.order_refund

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrderRefundDialog$$PresentersBinder` : PresenterBinder<OrderRefundDialog>() {
    override fun getPresenterFields(): List<PresenterField<OrderRefundDialog>> {
        // The capacity of one matches the single presenter field being described.
        val arrayList = ArrayList<PresenterField<OrderRefundDialog>>(1)
        arrayList.add(presenterBinder())
        return arrayList
    }

    inner class presenterBinder : PresenterField<OrderRefundDialog>(
        "presenter",
        null,
        OrderRefundPresenter::class.java
    ) {
        override fun bind(target: OrderRefundDialog, presenter: MvpPresenter<*>) {
            // The cast assumes the framework passes back the presenter from providePresenter.
            target.presenter = presenter as OrderRefundPresenter
        }

        override fun providePresenter(orderRefundDialog: OrderRefundDialog): MvpPresenter<*> {
            // A fresh presenter with no arguments is created. The order and action reach it later
            // through onOrderEntered.
            return OrderRefundPresenter()
        }
    }
}
