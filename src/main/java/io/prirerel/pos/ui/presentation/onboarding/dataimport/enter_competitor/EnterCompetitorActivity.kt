/*
 * Hosts EnterCompetitorFragment as the bottom fragment of the base activity, opts into tablet
 * resizing, hides the top navigation bar and shows no toolbar title.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class EnterCompetitorActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun resizeForTablet() = true

    override fun getFragmentBottom(): Fragment = EnterCompetitorFragment()

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null
}
