/*
 * Screen that hosts PaywallFragment as its bottom fragment. It hides the top navigation bar after
 * the base setup runs, shows no toolbar title and opts into tablet resizing.
 */
package io.prirerel.pos.ui.presentation.paywall

import androidx.fragment.app.Fragment

import io.prirerel.pos.ui.presentation.base.BaseActivityWithoutPresenterFragmentBottom

class PaywallActivity : BaseActivityWithoutPresenterFragmentBottom() {

    override fun getFragmentBottom(): Fragment {
        return PaywallFragment()
    }

    override fun initView() {
        super.initView()
        hideTopNavigationBar()
    }

    override fun getToolbarTitle(): String? = null

    override fun resizeForTablet(): Boolean = true
}
