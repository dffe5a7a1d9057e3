/*
 * Connects DeviceSetupDialog to its presenter through Moxy. getPresenterFields returns one field
 * descriptor, and Moxy asks that descriptor for a presenter through providePresenter when it needs
 * one. It then calls bind to store that presenter in the dialog. Creating the presenter is handed
 * to the dialog's own providePresenter, not done here.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of DeviceSetupDialog receives its presenter and how that presenter is made.
 */
class `DeviceSetupDialog$$PresentersBinder` : PresenterBinder<DeviceSetupDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<DeviceSetupDialog>> {
        val presenters = ArrayList<PresenterField<DeviceSetupDialog>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in DeviceSetupDialog that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<DeviceSetupDialog>("presenter", null, DeviceSetupPresenter::class.java) {
        override fun bind(target: DeviceSetupDialog, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if the dialog's providePresenter returns anything other
            // than a DeviceSetupPresenter.
            target.presenter = presenter as DeviceSetupPresenter
        }

        override fun providePresenter(delegated: DeviceSetupDialog): MvpPresenter<*> {
            return delegated.providePresenter()
        }
    }
}
