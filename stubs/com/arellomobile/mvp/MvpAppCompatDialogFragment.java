// Stand-in for Moxy 1.x (com.arellomobile.mvp): AppCompatDialogFragment whose presenters live through configuration changes.
package com.arellomobile.mvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * onDestroy reaches the delegate unless the activity changes configuration; Moxy needs the
 * activity finishing or this fragment or a parent removed.
 */
public class MvpAppCompatDialogFragment extends AppCompatDialogFragment {
	private MvpDelegate<? extends MvpAppCompatDialogFragment> mMvpDelegate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMvpDelegate().onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		getMvpDelegate().onAttach();
	}

	@Override
	public void onResume() {
		super.onResume();
		getMvpDelegate().onAttach();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getMvpDelegate().onSaveInstanceState(outState);
		getMvpDelegate().onDetach();
	}

	@Override
	public void onStop() {
		super.onStop();
		getMvpDelegate().onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		getMvpDelegate().onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Activity activity = getActivity();
		if (activity == null || !activity.isChangingConfigurations()) {
			getMvpDelegate().onDestroy();
		}
	}

	public MvpDelegate getMvpDelegate() {
		if (mMvpDelegate == null) {
			mMvpDelegate = new MvpDelegate<>(this);
		}
		return mMvpDelegate;
	}
}
