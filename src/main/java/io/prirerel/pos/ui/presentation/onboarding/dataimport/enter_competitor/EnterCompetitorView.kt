/*
 * Declares the competitor-entry view contract, adding a thanks-screen command to the base view's
 * methods.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface EnterCompetitorView : BaseMvpView {

	/**
	 * The thanks screen is kept queued and restored on reattach.
	 */
	@StateStrategyType(value = AddToEndStrategy::class)
	fun showThanksView()

}
