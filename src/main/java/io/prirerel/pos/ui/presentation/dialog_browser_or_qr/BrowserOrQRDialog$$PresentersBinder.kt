/*
 * Tells the Moxy MVP library how to create and attach the dialog's presenter: getPresenterFields
 * returns one field descriptor, whose providePresenter builds a new BrowserOrQRPresenter and whose
 * bind writes the presenter it is given into the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_browser_or_qr

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `BrowserOrQRDialog$$PresentersBinder` : PresenterBinder<BrowserOrQRDialog>() {

    override fun getPresenterFields(): List<PresenterField<BrowserOrQRDialog>> {
        // Capacity 1 matches the one presenter field the dialog declares.
        val presenters = ArrayList<PresenterField<BrowserOrQRDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder :
        PresenterField<BrowserOrQRDialog>("presenter", null, BrowserOrQRPresenter::class.java) {

        override fun bind(dialog: BrowserOrQRDialog, presenter: MvpPresenter<*>) {
            dialog.presenter = presenter as BrowserOrQRPresenter
        }

        override fun providePresenter(dialog: BrowserOrQRDialog): MvpPresenter<*> {
            return BrowserOrQRPresenter()
        }
    }
}
