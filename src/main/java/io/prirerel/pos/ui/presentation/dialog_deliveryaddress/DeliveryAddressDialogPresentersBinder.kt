/*
 * Lets Moxy find the dialog's single presenter field: getPresenterFields returns one binder, which
 * creates a DeliveryAddressPresenter and writes it into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_deliveryaddress

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DeliveryAddressDialog$$PresentersBinder` :
    PresenterBinder<DeliveryAddressDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<DeliveryAddressDialog>> {
        // The capacity of 1 matches the one @InjectPresenter field in DeliveryAddressDialog.
        val presenterFields = ArrayList<PresenterField<DeliveryAddressDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<DeliveryAddressDialog>(
        "presenter",
        null,
        DeliveryAddressPresenter::class.java
    ) {

        override fun providePresenter(delegated: DeliveryAddressDialog): MvpPresenter<*> {
            return DeliveryAddressPresenter()
        }

        override fun bind(target: DeliveryAddressDialog, presenter: MvpPresenter<*>) {
            // This fills the lateinit field; reading presenter on the dialog before this bind
            // throws.
            target.presenter = presenter as DeliveryAddressPresenter
        }
    }
}
