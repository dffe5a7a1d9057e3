/*
 * Shows the thanks screen for the data-import onboarding step by hosting ThanksFragment as the
 * bottom fragment, with the top navigation bar hidden and no toolbar title.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import androidx.fragment.app.Fragment
import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class ThanksAnotherCompetitorActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null
    override fun resizeForTablet() = true

    /**
     * A new ThanksFragment is built on each call, so it carries no state from any earlier
     * instance.
     */
    override fun getFragmentBottom(): Fragment = ThanksFragment()
}
