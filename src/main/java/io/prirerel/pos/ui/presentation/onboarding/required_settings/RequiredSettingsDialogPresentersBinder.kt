/*
 * Tells the MVP library which dialog fields hold presenters and how to fill them. The single
 * entry, for the field named "presenter", builds a new RequiredSettingsPresenter in
 * providePresenter. The library then hands a presenter back through bind, which casts it and
 * stores it on the dialog.
 */
package io.prirerel.pos.ui.presentation.onboarding.required_settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `RequiredSettingsDialog$$PresentersBinder` :
    PresenterBinder<RequiredSettingsDialog>() {

    override fun getPresenterFields(): MutableList<PresenterField<RequiredSettingsDialog>> {
        // The capacity of 1 matches the one presenter field the dialog declares.
        return ArrayList<PresenterField<RequiredSettingsDialog>>(1).apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<RequiredSettingsDialog>(
        "presenter",
        null,
        RequiredSettingsPresenter::class.java
    ) {
        override fun bind(
            requiredSettingsscreen: RequiredSettingsDialog,
            presenter: MvpPresenter<*>
        ) {
            // The cast throws ClassCastException if the library passes a presenter of any other
            // type.
            requiredSettingsscreen.presenter = presenter as RequiredSettingsPresenter
        }

        override fun providePresenter(requiredSettingsscreen: RequiredSettingsDialog): MvpPresenter<*> {
            return RequiredSettingsPresenter()
        }
    }

}
