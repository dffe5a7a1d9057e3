/*
 * Fills IpAddressDialog's presenter field for Moxy. The list names one field; when none is stored
 * yet, Moxy gets a new instance from providePresenter, then bind writes it into the dialog.
 */
package io.prirerel.pos.ui.presentation.dialog_ip_address

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `IpAddressDialog$$PresentersBinder`: PresenterBinder<IpAddressDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<IpAddressDialog>> {
        val presenterFields = ArrayList<PresenterField<IpAddressDialog>>(1)
        presenterFields.add(presenterBinder())
        return presenterFields
    }

    inner class presenterBinder : PresenterField<IpAddressDialog>("presenter", null, IpAddressPresenter::class.java) {

        override fun bind(target: IpAddressDialog, presenter: MvpPresenter<*>) {
            // The cast holds because the field is declared with IpAddressPresenter's class.
            target.presenter = presenter as IpAddressPresenter
        }

        override fun providePresenter(delegated: IpAddressDialog): MvpPresenter<*> {
            return IpAddressPresenter()
        }
    }

}
