/*
 * Hosts the competitor-picker onboarding fragment as the bottom fragment of a base activity, hides
 * the top navigation bar, shows no toolbar title and opts into tablet resizing.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.competitors

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class CompetitorsOnboardingActivity : BaseActivityWithoutPresenterFragmentBottom() {

	override fun getFragmentBottom(): Fragment {
		return CompetitorsOnboardingFragment()
	}

	override fun initView() {
		super.initView()
		hideTopNavigationBar()
	}

	override fun getToolbarTitle(): String? {
		return null
	}

	override fun resizeForTablet(): Boolean {
		return true
	}
}
