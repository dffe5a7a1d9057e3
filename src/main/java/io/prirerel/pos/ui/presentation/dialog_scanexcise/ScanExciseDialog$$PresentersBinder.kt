/*
 * Connects ScanExciseDialog to a ScanExcisePresenter for Moxy. getPresenterFields gives the
 * delegate one descriptor. providePresenter builds the presenter with its no-argument constructor,
 * and bind stores it in the dialog's presenter property.
 */
package io.prirerel.pos.ui.presentation.dialog_scanexcise

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of ScanExciseDialog receives its presenter and how that presenter is made.
 */
class `ScanExciseDialog$$PresentersBinder` : PresenterBinder<ScanExciseDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<ScanExciseDialog>> {
        val presenters = ArrayList<PresenterField<ScanExciseDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in ScanExciseDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<ScanExciseDialog>("presenter", null, ScanExcisePresenter::class.java) {
        /**
         * The cast throws if anything other than a ScanExcisePresenter is passed, which ties this
         * field to the class named in the descriptor.
         */
        override fun bind(target: ScanExciseDialog, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ScanExcisePresenter
        }

        override fun providePresenter(delegated: ScanExciseDialog): MvpPresenter<*> {
            return ScanExcisePresenter()
        }
    }
}
