/*
 * Connects DevicesFragment to its presenter for Moxy: getPresenterFields returns one field entry,
 * whose providePresenter builds a DevicesPresenter and whose bind casts that presenter and stores
 * it in the fragment's presenter property.
 */
package io.prirerel.pos.ui.presentation.devices

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DevicesFragment$$PresentersBinder`: PresenterBinder<DevicesFragment>() {

    override fun getPresenterFields(): List<PresenterField<DevicesFragment>> {
        val presenters: MutableList<PresenterField<DevicesFragment>> = mutableListOf()
        presenters.add(DevicesPresenterField())
        return presenters
    }

    inner class DevicesPresenterField: PresenterField<DevicesFragment>(
        "presenter",
        null,
        DevicesPresenter::class.java){

        override fun bind(fragment: DevicesFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns DevicesPresenter.
            fragment.presenter = presenter as DevicesPresenter
        }

        override fun providePresenter(fragment: DevicesFragment): MvpPresenter<*> {
            // Nothing is read from the fragment, so every call yields a fresh presenter built with
            // no arguments.
            return DevicesPresenter()
        }
    }
}
