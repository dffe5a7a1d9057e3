/*
 * Tells Moxy how to fill DashboardFragment's presenter field: its one PresenterField entry names
 * that field, builds a fresh DashboardPresenter when asked, and later assigns the presenter it is
 * handed to the fragment.
 */
package io.prirerel.pos.ui.presentation.dashboard

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

class `DashboardFragment$$PresentersBinder` : PresenterBinder<DashboardFragment>() {
	override fun getPresenterFields(): MutableList<PresenterField<DashboardFragment>> {
		return mutableListOf<PresenterField<DashboardFragment>>(presenterBinder())
	}

	inner class presenterBinder : PresenterField<DashboardFragment>("presenter", null, DashboardPresenter::class.java) {
		override fun bind(target: DashboardFragment, presenter: MvpPresenter<*>) {
			// The cast expects the presenter built by providePresenter; any other type would throw
			// ClassCastException.
			target.presenter = presenter as DashboardPresenter
		}

		override fun providePresenter(delegateTag: DashboardFragment): MvpPresenter<*> {
			return DashboardPresenter()
		}
	}

}
