/*
 * Tells Moxy how SettingsFragment gets its presenter: getPresenterFields returns a one-entry list
 * whose field, tagged "presenter", builds a SettingsPresenter in providePresenter and stores it in
 * bind by casting into the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.settings

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `SettingsFragment$$PresentersBinder` : PresenterBinder<SettingsFragment>() {
    inner class presenterBinder : PresenterField<SettingsFragment>("presenter", null, SettingsPresenter::class.java) {
        public override fun providePresenter(delegated: SettingsFragment): MvpPresenter<*> {
            // A new SettingsPresenter is created each time the framework asks this field for a
            // presenter.
            return SettingsPresenter()
        }

        public override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast expects a SettingsPresenter and throws ClassCastException for any other
            // presenter type.
            target.presenter = presenter as SettingsPresenter
        }

    }

    public override fun getPresenterFields(): MutableList<PresenterField<SettingsFragment>> {
        // Capacity 1 matches the single presenter field the fragment declares.
        val presenters = ArrayList<PresenterField<SettingsFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }
}
