/*
 * Lets Moxy create and inject the presentation's presenter. getPresenterFields returns one field
 * descriptor tagged "presenter". Its providePresenter builds a new CurrentOrderPresenter, and its
 * bind casts the supplied presenter and stores it in the presentation's lateinit presenter
 * property.
 */
package io.prirerel.pos.ui.second_screen.current_order

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `CurrentOrderPresentation$$PresentersBinder` : PresenterBinder<CurrentOrderPresentation>() {

    override fun getPresenterFields(): MutableList<PresenterField<CurrentOrderPresentation>> {
        return mutableListOf<PresenterField<CurrentOrderPresentation>>().apply {
            add(presenterBinder())
        }
    }

    inner class presenterBinder : PresenterField<CurrentOrderPresentation>(
            "presenter",
            null,
            CurrentOrderPresenter::class.java) {

        override fun bind(presentation: CurrentOrderPresentation, presenter: MvpPresenter<*>) {
            presentation.presenter = presenter as CurrentOrderPresenter
        }

        override fun providePresenter(presentation: CurrentOrderPresentation): MvpPresenter<*> {
            return CurrentOrderPresenter()
        }
    }
}
