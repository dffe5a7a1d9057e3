/*
 * Connects the fragment's presenter field to the MVP library. The single field named presenter
 * gets a new UnsynchedOrdersPresenter from providePresenter, and bind then assigns it onto the
 * fragment.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `UnsynchedOrdersFragment$$PresentersBinder` : PresenterBinder<UnsynchedOrdersFragment>() {

    override fun getPresenterFields() = mutableListOf<PresenterField<UnsynchedOrdersFragment>>(presenterBinder())

    inner class presenterBinder : PresenterField<UnsynchedOrdersFragment>("presenter", null, UnsynchedOrdersPresenter::class.java) {

        override fun bind(target: UnsynchedOrdersFragment, presenter: MvpPresenter<*>?) {
            // The cast expects the presenter built by providePresenter; any other type throws
            // ClassCastException.
            target.presenter = presenter as UnsynchedOrdersPresenter
        }

        override fun providePresenter(delegated: UnsynchedOrdersFragment): MvpPresenter<*> {
            return UnsynchedOrdersPresenter()
        }
    }
}
