// Stand-in for Moxy 1.x (com.arellomobile.mvp): binds a host's presenters (through MoxyReflector's binders) and drives their view attach/detach/destroy.
package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MvpDelegate<Delegated> {
	private static final String KEY_TAG = "com.arellomobile.mvp.MvpDelegate.KEY_TAG";

	private final Delegated mDelegated;
	private String mDelegateTag;
	/** Store tag -> presenter, in binding order. */
	private final Map<String, MvpPresenter<?>> mPresenters = new LinkedHashMap<>();
	private boolean mAttached;

	public MvpDelegate(Delegated delegated) {
		mDelegated = delegated;
	}

	public void onCreate() {
		onCreate(null);
	}

	/** Fills the host's presenter fields; with the bundle of a recreated host, the stored presenters are reused. */
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		if (mDelegateTag != null) {
			return;
		}
		mDelegateTag = savedInstanceState == null ? null : savedInstanceState.getString(KEY_TAG);
		if (mDelegateTag == null) {
			mDelegateTag = mDelegated.getClass().getName() + "$" + UUID.randomUUID();
		}
		List<Object> binders = Reflector.getPresenterBinders(mDelegated.getClass());
		if (binders == null) {
			return;
		}
		for (Object binder : binders) {
			for (PresenterField<? super Delegated> field : ((PresenterBinder<Delegated>) binder).getPresenterFields()) {
				String tag = field.getPresenterId() != null ? field.getPresenterId() : mDelegateTag + "$" + field.getTag();
				MvpPresenter<?> presenter = PresenterStore.get(tag);
				if (presenter == null) {
					presenter = field.providePresenter(mDelegated);
					PresenterStore.add(tag, presenter);
				}
				field.bind(mDelegated, presenter);
				mPresenters.put(tag, presenter);
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onAttach() {
		if (mAttached) {
			return;
		}
		mAttached = true;
		for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
			presenter.attachView((MvpView) mDelegated);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onDetach() {
		if (!mAttached) {
			return;
		}
		mAttached = false;
		for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
			presenter.detachView((MvpView) mDelegated);
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onDestroyView() {
		onDetach();
		for (MvpPresenter presenter : new ArrayList<>(mPresenters.values())) {
			presenter.destroyView((MvpView) mDelegated);
		}
	}

	/** The host is gone for good: its presenters leave the store and are destroyed. */
	public void onDestroy() {
		// A presenter shared through presenterId is removed and destroyed here even while another
		// host still binds it; Moxy counts the hosts holding each presenter and destroys it only
		// after the last one lets go.
		for (Map.Entry<String, MvpPresenter<?>> entry : new ArrayList<>(mPresenters.entrySet())) {
			PresenterStore.remove(entry.getKey());
			entry.getValue().onDestroy();
		}
		mPresenters.clear();
	}

	/** Saves the tag that lets the recreated host find its presenters. */
	public void onSaveInstanceState(Bundle outState) {
		outState.putString(KEY_TAG, mDelegateTag);
	}
}
