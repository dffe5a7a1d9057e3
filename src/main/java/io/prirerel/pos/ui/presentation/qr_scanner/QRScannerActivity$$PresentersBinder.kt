/*
 * Lets Moxy create and inject the presenter of QRScannerActivity. getPresenterFields reports a
 * single PresenterField. That field's providePresenter builds a new QRScannerPresenter, and its
 * bind writes the presenter into the activity's presenter property.
 */
package io.prirerel.pos.ui.presentation.qr_scanner

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of QRScannerActivity receives its presenter and how that presenter is made.
 */
class `QRScannerActivity$$PresentersBinder` : PresenterBinder<QRScannerActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<QRScannerActivity>> {
        // The capacity of 1 matches the single presenter field added below.
        val presenters = ArrayList<PresenterField<QRScannerActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in QRScannerActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<QRScannerActivity>("presenter", null, QRScannerPresenter::class.java) {
        override fun bind(target: QRScannerActivity, presenter: MvpPresenter<*>) {
            // If a presenter of any other class reached this point, the cast would throw
            // ClassCastException.
            target.presenter = presenter as QRScannerPresenter
        }

        override fun providePresenter(delegated: QRScannerActivity): MvpPresenter<*> {
            // Nothing is read from the activity. Every call makes a new presenter with no
            // arguments.
            return QRScannerPresenter()
        }
    }
}
