/*
 * Moxy reads the field list from getPresenterFields and asks the single entry to provide a
 * TuningUpPresenter. It then calls bind to store that presenter in the fragment's presenter
 * property, which must not be read before that assignment.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField

/**
 * Links the fragment's presenter field to the MVP framework, which creates and keeps the
 * presenter.
 */
class `TuningUpFragment$$PresentersBinder`: PresenterBinder<TuningUpFragment>() {

	/**
	 * There is one entry because the fragment has one injected presenter, and the initial capacity
	 * of 1 matches that.
	 */
	override fun getPresenterFields(): List<PresenterField<TuningUpFragment>> {
		val presenters = ArrayList<PresenterField<TuningUpFragment>>(1)

		presenters += presenterBinder()

		return presenters
	}

	inner class presenterBinder: PresenterField<TuningUpFragment>("presenter", null, TuningUpPresenter::class.java) {

		override fun bind(target: TuningUpFragment, presenter: MvpPresenter<*>) {
			// The cast holds for any presenter made by providePresenter below.
			target.presenter = presenter as TuningUpPresenter
		}

		/**
		 * A new presenter per provide call; the framework decides when to reuse the stored one.
		 */
		override fun providePresenter(delegated: TuningUpFragment): MvpPresenter<*> {
			return TuningUpPresenter()
		}

	}

}
