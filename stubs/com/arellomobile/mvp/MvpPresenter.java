// Stand-in for Moxy 1.x (com.arellomobile.mvp): presenter base; talks to its views only through the view state MoxyReflector gives for its class (via Reflector).
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

public abstract class MvpPresenter<View extends MvpView> {
	private boolean mFirstLaunch = true;
	private final MvpViewState<View> mViewState;
	private final View mViewStateAsView;

	@SuppressWarnings("unchecked")
	public MvpPresenter() {
		mViewState = (MvpViewState<View>) Reflector.getViewState(getClass());
		mViewStateAsView = (View) mViewState;
	}

	/** The view state, which replays kept commands to views that attach later. */
	public View getViewState() {
		return mViewStateAsView;
	}

	public void attachView(View view) {
		// Without a view state the view is not kept at all; Moxy's presenter then holds it in its
		// own set of attached views.
		if (mViewState != null) {
			mViewState.attachView(view);
		}
		if (mFirstLaunch) {
			mFirstLaunch = false;
			onFirstViewAttach();
		}
	}

	public void detachView(View view) {
		if (mViewState != null) {
			mViewState.detachView(view);
		}
	}

	public void destroyView(View view) {
		if (mViewState != null) {
			mViewState.destroyView(view);
		}
	}

	/** Called once in the presenter's life, after its first view attached. */
	protected void onFirstViewAttach() {
	}

	/** Called when the presenter's host is gone for good (not on a configuration change). */
	public void onDestroy() {
	}
}
