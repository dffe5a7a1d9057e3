/*
 * Tells the MVP library how to fill NavigationFragment's presenter field. It declares one field
 * entry, named "presenter", with a null tag and type NavigationPresenter. providePresenter builds
 * a new NavigationPresenter, and bind casts the given presenter and assigns it to the fragment.
 */
package io.prirerel.pos.ui.presentation.navigation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `NavigationFragment$$PresentersBinder` : PresenterBinder<NavigationFragment>() {
    inner class presenterBinder : PresenterField<NavigationFragment>(
            "presenter",
            null,
            NavigationPresenter::class.java
    ) {
        override fun bind(delegated: NavigationFragment?, presenter: MvpPresenter<*>?) {
            // This throws if delegated is null or if the presenter is not a NavigationPresenter.
            delegated!!.presenter = presenter as NavigationPresenter
        }

        override fun providePresenter(delegated: NavigationFragment?): MvpPresenter<*> = NavigationPresenter()
    }


    override fun getPresenterFields(): MutableList<PresenterField<NavigationFragment>> {
        var presenterFields = mutableListOf<PresenterField<NavigationFragment>>()

        presenterFields.add(presenterBinder())

        return presenterFields
    }
}
