/*
 * Binds a UsersPresenter to UsersFragment.presenter for Moxy: getPresenterFields lists one field
 * binder, which creates a new presenter in providePresenter and assigns it in bind.
 */
package io.prirerel.pos.ui.presentation.users

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

import java.util.ArrayList

class `UsersFragment$$PresentersBinder` : PresenterBinder<UsersFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<UsersFragment>>
		= ArrayList<PresenterField<UsersFragment>>(1).also { it.add(presenterBinder()) }

	inner class presenterBinder() : PresenterField<UsersFragment>(
		"presenter",
		null,
		UsersPresenter::class.java
	) {
		override fun bind(fragment: UsersFragment, presenter: MvpPresenter<*>) {
			// The unchecked cast throws ClassCastException if a presenter of another type is
			// passed.
			fragment.presenter = presenter as UsersPresenter
		}

		/**
		 * @param fragment --- ignored param!
		 */
		override fun providePresenter(fragment: UsersFragment): MvpPresenter<*> {
			return UsersPresenter()
		}
	}
}
