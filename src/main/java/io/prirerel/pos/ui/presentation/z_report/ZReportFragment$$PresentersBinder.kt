/*
 * Lets Moxy attach a ZReportPresenter to ZReportFragment. getPresenterFields returns a one-element
 * list whose binder makes the presenter in providePresenter and stores it in the fragment's
 * presenter field through bind.
 */
package io.prirerel.pos.ui.presentation.z_report

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ZReportFragment receives its presenter and how that presenter is made.
 */
class `ZReportFragment$$PresentersBinder` : PresenterBinder<ZReportFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ZReportFragment>> {
        val presenters = ArrayList<PresenterField<ZReportFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ZReportFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ZReportFragment>("presenter", null, ZReportPresenter::class.java) {
        override fun bind(target: ZReportFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if anything but a ZReportPresenter is passed in.
            target.presenter = presenter as ZReportPresenter
        }

        override fun providePresenter(delegated: ZReportFragment): MvpPresenter<*> {
            // Nothing is read from the fragment; the presenter is built with its no-argument
            // constructor.
            return ZReportPresenter()
        }
    }
}
