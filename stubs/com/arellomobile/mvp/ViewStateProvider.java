// Stand-in for Moxy 1.x (com.arellomobile.mvp): makes a presenter's view state (the generated $$ViewStateProvider classes extend it).
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class ViewStateProvider {
	public abstract MvpViewState<? extends MvpView> getViewState();
}
