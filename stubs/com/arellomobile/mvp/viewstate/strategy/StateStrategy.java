// Stand-in for Moxy 1.x (com.arellomobile.mvp): decides which view commands a view state keeps for views that attach later.
package com.arellomobile.mvp.viewstate.strategy;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.List;

public interface StateStrategy {
	/** Called before the command reaches the attached views; may add it to or drop others from the kept commands. */
	<View extends MvpView> void beforeApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);

	/** Called after the command reached the attached views (or a view that attached). */
	<View extends MvpView> void afterApply(List<ViewCommand<View>> currentState, ViewCommand<View> incomingCommand);
}
