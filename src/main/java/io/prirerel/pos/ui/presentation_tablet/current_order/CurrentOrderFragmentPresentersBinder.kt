/*
 * Links CurrentOrderFragment to its presenter for the MVP library: it declares one presenter
 * field, creates the presenter and assigns it to the fragment's property.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CurrentOrderFragment$$PresentersBinder` : PresenterBinder<CurrentOrderFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<CurrentOrderFragment>> {
        val presenters = ArrayList<PresenterField<CurrentOrderFragment>>(1)
        presenters.add(presenterBinder())
        return presenters
    }

    inner class presenterBinder : PresenterField<CurrentOrderFragment>(
            "presenter",
            null,
            CurrentOrderPresenter::class.java) {

        override fun bind(target: CurrentOrderFragment, presenter: MvpPresenter<*>?) {
            // The cast throws if any other presenter type arrives.
            target.presenter = presenter as CurrentOrderPresenter
        }

        override fun providePresenter(delegated: CurrentOrderFragment): MvpPresenter<*> {
            // Builds a presenter with no arguments; bind then stores it in the fragment's lateinit
            // field.
            return CurrentOrderPresenter()
        }
    }
}
