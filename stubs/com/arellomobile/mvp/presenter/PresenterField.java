// Stand-in for Moxy 1.x (com.arellomobile.mvp): one presenter field of a host: its tag, how to make the presenter and how to set it.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

public abstract class PresenterField<PresentersContainer> {
	protected final String tag;
	protected final String presenterId;

	protected PresenterField(String tag, String presenterId, Class<? extends MvpPresenter<?>> presenterClass) {
		// Drops presenterClass, which Moxy's field keeps, and takes no presenter type.
		this.tag = tag;
		this.presenterId = presenterId;
	}

	public abstract void bind(PresentersContainer container, MvpPresenter<?> presenter);

	public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);

	public String getTag() {
		return tag;
	}

	public String getPresenterId() {
		return presenterId;
	}
}
