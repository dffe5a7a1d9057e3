/*
 * Wires MainActivity to Moxy: getPresenterFields returns a list with one PresenterField, which
 * creates a MainPresenter in providePresenter and stores it in the activity's presenter field in
 * bind.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Tells Moxy which field of MainActivity receives its presenter and how that presenter is made.
 */
class `MainActivity$$PresentersBinder` : PresenterBinder<MainActivity>() {

    override fun getPresenterFields(): MutableList<PresenterField<MainActivity>> {
        val presenters = ArrayList<PresenterField<MainActivity>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    /**
     * The tag "presenter" is the name of the field in MainActivity that receives the
     * presenter.
     */
    inner class presenterBinder : PresenterField<MainActivity>("presenter", null, MainPresenter::class.java) {
        override fun bind(target: MainActivity, presenter: MvpPresenter<*>) {
            // The cast always holds for presenters made by providePresenter below, which only
            // returns MainPresenter.
            target.presenter = presenter as MainPresenter
        }

        override fun providePresenter(delegated: MainActivity): MvpPresenter<*> {
            // Built with no input from the activity.
            return MainPresenter()
        }
    }
}
