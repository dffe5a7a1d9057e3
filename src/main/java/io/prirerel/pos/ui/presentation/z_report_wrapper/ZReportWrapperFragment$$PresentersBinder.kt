/*
 * Connects ZReportWrapperFragment to Moxy: getPresenterFields lists one PresenterField, whose
 * providePresenter builds a ZReportWrapperPresenter and whose bind stores it in the fragment's
 * presenter field.
 */
package io.prirerel.pos.ui.presentation.z_report_wrapper

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ZReportWrapperFragment receives its presenter and how that presenter is made.
 */
class `ZReportWrapperFragment$$PresentersBinder` : PresenterBinder<ZReportWrapperFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ZReportWrapperFragment>> {
        val presenters = ArrayList<PresenterField<ZReportWrapperFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ZReportWrapperFragment that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ZReportWrapperFragment>("presenter", null, ZReportWrapperPresenter::class.java) {
        override fun bind(target: ZReportWrapperFragment, presenter: MvpPresenter<*>) {
            // The cast always holds for presenters this binder creates, because providePresenter
            // only returns ZReportWrapperPresenter.
            target.presenter = presenter as ZReportWrapperPresenter
        }

        override fun providePresenter(delegated: ZReportWrapperFragment): MvpPresenter<*> {
            // Nothing is read from the fragment, so every presenter starts in its default state.
            return ZReportWrapperPresenter()
        }
    }
}
