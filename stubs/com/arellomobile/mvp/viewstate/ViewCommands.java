// Stand-in for Moxy 1.x (com.arellomobile.mvp): the commands a view state keeps, ruled by each command's strategy.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.Reflector;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.StateStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ViewCommands<View extends MvpView> {
	private final List<ViewCommand<View>> state = new ArrayList<>();

	public void beforeApply(ViewCommand<View> viewCommand) {
		strategyOf(viewCommand).beforeApply(state, viewCommand);
	}

	public void afterApply(ViewCommand<View> viewCommand) {
		strategyOf(viewCommand).afterApply(state, viewCommand);
	}

	/** Applies to the view, in order, every kept command it has not had yet. */
	public void reapply(View view, Set<ViewCommand<View>> alreadyApplied) {
		for (ViewCommand<View> command : new ArrayList<>(state)) {
			if (alreadyApplied != null && alreadyApplied.contains(command)) {
				continue;
			}
			command.apply(view);
			afterApply(command);
		}
	}

	public List<ViewCommand<View>> getCurrentState() {
		return new ArrayList<>(state);
	}

	private StateStrategy strategyOf(ViewCommand<View> viewCommand) {
		return (StateStrategy) Reflector.getStrategy(viewCommand.getStrategyType());
	}
}
