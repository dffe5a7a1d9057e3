// Stand-in for Moxy 1.x (com.arellomobile.mvp): the view a presenter talks to; passes calls to the attached views and replays kept ones on attach.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class MvpViewState<View extends MvpView> {
	protected ViewCommands<View> mViewCommands = new ViewCommands<>();
	protected Set<View> mViews = new LinkedHashSet<>();
	/** For a detached view that still exists: the kept commands it had already received. */
	private final Map<View, Set<ViewCommand<View>>> mDetachedViewStates = new IdentityHashMap<>();

	protected Set<View> getViews() {
		return mViews;
	}

	protected boolean hasNotView() {
		return mViews.isEmpty();
	}

	/** Attaches the view and gives it the kept commands it has not had (all of them for a new view). */
	public void attachView(View view) {
		// A null view is accepted here; Moxy's view state throws IllegalArgumentException for it.
		if (mViews.contains(view)) {
			return;
		}
		mViews.add(view);
		Set<ViewCommand<View>> applied = mDetachedViewStates.remove(view);
		mViewCommands.reapply(view, applied);
	}

	public void detachView(View view) {
		if (!mViews.remove(view)) {
			return;
		}
		Set<ViewCommand<View>> applied = Collections.newSetFromMap(new IdentityHashMap<>());
		applied.addAll(mViewCommands.getCurrentState());
		mDetachedViewStates.put(view, applied);
	}

	/** The view is gone for good: a view attached in its place gets every kept command again. */
	public void destroyView(View view) {
		mViews.remove(view);
		mDetachedViewStates.remove(view);
	}
}
