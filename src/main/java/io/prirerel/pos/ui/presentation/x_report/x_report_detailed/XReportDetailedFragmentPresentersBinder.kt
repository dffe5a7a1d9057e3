/*
 * Connects Moxy to XReportDetailedFragment's presenter field: one PresenterField, named
 * "presenter", writes the injected presenter into the fragment, and a new XReportDetailedPresenter
 * is made when Moxy needs one.
 */
package io.prirerel.pos.ui.presentation.x_report.x_report_detailed

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `XReportDetailedFragment$$PresentersBinder` : PresenterBinder<XReportDetailedFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<XReportDetailedFragment>>(1).apply {
        add(presenterBinder())
    }

    inner class presenterBinder : PresenterField<XReportDetailedFragment>(
        "presenter",
        null,
        XReportDetailedPresenter::class.java
    ) {

        override fun bind(view: XReportDetailedFragment, presenter: MvpPresenter<*>) {
            // The cast assumes Moxy hands back the XReportDetailedPresenter this field declares.
            view.presenter = presenter as XReportDetailedPresenter
        }

        /**
         * The fragment instance is not used; each presenter is created with no arguments.
         */
        override fun providePresenter(delegated: XReportDetailedFragment): MvpPresenter<*> = XReportDetailedPresenter()
    }
}
