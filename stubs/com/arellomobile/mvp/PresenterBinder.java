// Stand-in for Moxy 1.x (com.arellomobile.mvp): lists the presenter fields of a host (the generated $$PresentersBinder classes extend it).
package com.arellomobile.mvp;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

public abstract class PresenterBinder<PresentersContainer> {
	public abstract List<PresenterField<? super PresentersContainer>> getPresenterFields();
}
