// Stand-in for Moxy 1.x (com.arellomobile.mvp): keeps presenters by tag so a host recreated after a configuration change gets the same ones.
package com.arellomobile.mvp;

import java.util.HashMap;
import java.util.Map;

final class PresenterStore {
	private static final Map<String, MvpPresenter<?>> sPresenters = new HashMap<>();

	private PresenterStore() {
	}

	static synchronized MvpPresenter<?> get(String tag) {
		return sPresenters.get(tag);
	}

	static synchronized void add(String tag, MvpPresenter<?> presenter) {
		sPresenters.put(tag, presenter);
	}

	static synchronized void remove(String tag) {
		sPresenters.remove(tag);
	}
}
