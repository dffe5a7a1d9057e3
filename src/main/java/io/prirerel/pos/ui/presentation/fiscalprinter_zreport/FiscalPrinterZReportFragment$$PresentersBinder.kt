/*
 * Lists a single presenter field for FiscalPrinterZReportFragment: getPresenterFields returns it,
 * providePresenter builds the presenter, and bind stores it in the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of FiscalPrinterZReportFragment receives its presenter and how that presenter is made.
 */
class `FiscalPrinterZReportFragment$$PresentersBinder` : PresenterBinder<FiscalPrinterZReportFragment>() {

    /**
     * Builds a new one-element list on every call.
     */
    override fun getPresenterFields(): MutableList<PresenterField<FiscalPrinterZReportFragment>> {
        val presenters = ArrayList<PresenterField<FiscalPrinterZReportFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in FiscalPrinterZReportFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<FiscalPrinterZReportFragment>("presenter", null, FiscalPrinterZReportPresenter::class.java) {
        override fun bind(target: FiscalPrinterZReportFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if the presenter passed in is not a
            // FiscalPrinterZReportPresenter.
            target.presenter = presenter as FiscalPrinterZReportPresenter
        }

        override fun providePresenter(delegated: FiscalPrinterZReportFragment): MvpPresenter<*> {
            // Ignores the fragment argument and returns a new presenter with no arguments each
            // time it is called.
            return FiscalPrinterZReportPresenter()
        }
    }
}
