// Stand-in for Moxy 1.x (com.arellomobile.mvp): one recorded call of a view method, with the strategy that says whether it is kept.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

public abstract class ViewCommand<View extends MvpView> {
	private final Class<? extends StateStrategy> stateStrategyType;

	protected ViewCommand(String tag, Class<? extends StateStrategy> stateStrategyType) {
		// Drops tag, which Moxy's command keeps and returns from getTag.
		this.stateStrategyType = stateStrategyType;
	}

	public abstract void apply(View view);

	public Class<? extends StateStrategy> getStrategyType() {
		return stateStrategyType;
	}
}
