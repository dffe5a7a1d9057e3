/*
 * Connects OrderItemPriceDialog to an OrderItemPricePresenter for Moxy. The one field descriptor
 * creates a presenter with no arguments in providePresenter. Moxy then passes that presenter to
 * bind, which writes it to the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `OrderItemPriceDialog$$PresentersBinder` : PresenterBinder<OrderItemPriceDialog>(){

    /**
     * Moxy's binder lists the one presenter field, "presenter", which is created by
     * providePresenter and assigned in bind.
     */
    override fun getPresenterFields() =  arrayListOf<PresenterField<OrderItemPriceDialog>>().apply { add(PresenterFieldBinder()) }

    inner class PresenterFieldBinder : PresenterField<OrderItemPriceDialog>(
        "presenter",
        null,
        OrderItemPricePresenter::class.java
    ){
        /**
         * Builds a fresh presenter on every call; the dialog argument is not used.
         */
        override fun providePresenter(delegateView: OrderItemPriceDialog) = OrderItemPricePresenter()

        override fun bind(delegateView: OrderItemPriceDialog, presenter: MvpPresenter<*>?) {
            // The cast relies on Moxy passing the presenter made by providePresenter for this
            // field.
            delegateView.presenter = presenter as OrderItemPricePresenter
        }

    }

}
