// Stand-in for Moxy 1.x (com.arellomobile.mvp): AppCompatActivity whose presenters live through configuration changes.
package com.arellomobile.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The delegate's onDestroy runs on each destroy outside a configuration change; Moxy runs it only
 * once the activity finishes.
 */
public class MvpAppCompatActivity extends AppCompatActivity {
	private MvpDelegate<? extends MvpAppCompatActivity> mMvpDelegate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMvpDelegate().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		getMvpDelegate().onAttach();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getMvpDelegate().onAttach();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		getMvpDelegate().onSaveInstanceState(outState);
		getMvpDelegate().onDetach();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getMvpDelegate().onDetach();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getMvpDelegate().onDestroyView();
		if (!isChangingConfigurations()) {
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
