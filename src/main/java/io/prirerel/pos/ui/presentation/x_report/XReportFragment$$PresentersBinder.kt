/*
 * Lets Moxy inject XReportFragment's presenter. The single descriptor from getPresenterFields
 * supplies a new XReportPresenter when Moxy has none stored for the fragment, and bind writes the
 * presenter Moxy chose into the field.
 */
package io.prirerel.pos.ui.presentation.x_report

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of XReportFragment receives its presenter and how that presenter is made.
 */
class `XReportFragment$$PresentersBinder` : PresenterBinder<XReportFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<XReportFragment>> {
        // Capacity 1 fits the single injected presenter field.
        val presenters = ArrayList<PresenterField<XReportFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in XReportFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<XReportFragment>("presenter", null, XReportPresenter::class.java) {
        override fun bind(target: XReportFragment, presenter: MvpPresenter<*>) {
            // Moxy passes the presenter as MvpPresenter, so the cast is required to assign the
            // typed field.
            target.presenter = presenter as XReportPresenter
        }

        override fun providePresenter(delegated: XReportFragment): MvpPresenter<*> {
            return XReportPresenter()
        }
    }
}
