/*
 * Lets Moxy attach a ZReportDetailedPresenter to ZReportDetailedFragment. getPresenterFields
 * returns a one-element list holding the binder for the "presenter" field. That binder's
 * providePresenter makes the presenter, and its bind assigns it to the fragment.
 */
package io.prirerel.pos.ui.presentation.z_report.z_report_detailed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ZReportDetailedFragment receives its presenter and how that presenter is made.
 */
class `ZReportDetailedFragment$$PresentersBinder` : PresenterBinder<ZReportDetailedFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ZReportDetailedFragment>> {
        val presenters = ArrayList<PresenterField<ZReportDetailedFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ZReportDetailedFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ZReportDetailedFragment>("presenter", null, ZReportDetailedPresenter::class.java) {
        override fun bind(target: ZReportDetailedFragment, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if anything other than a ZReportDetailedPresenter
            // arrives.
            target.presenter = presenter as ZReportDetailedPresenter
        }

        override fun providePresenter(delegated: ZReportDetailedFragment): MvpPresenter<*> {
            // Nothing is read from the fragment; each presenter comes from the no-argument
            // constructor.
            return ZReportDetailedPresenter()
        }
    }
}
