/*
 * Moxy places the returned TuningUpView$$State between TuningUpPresenter and the fragment. Calls
 * made while the fragment is detached are then kept or dropped by each command's strategy.
 */
package io.prirerel.pos.ui.presentation.onboarding.tuning_up

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives the framework the generated view state that replays commands to the fragment.
 */
class `TuningUpPresenter$$ViewStateProvider` : ViewStateProvider() {

	/** @return a new view state object
	 */
	override fun getViewState(): MvpViewState<out MvpView> {
		return `TuningUpView$$State`()
	}

}
